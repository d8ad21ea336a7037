/*
 * Lets the user edit either the team name or the team introduction, chosen by the "flag" argument,
 * and stores the saved text in preferences. newInstance puts the flag in the arguments, initData
 * copies it into editType, and initView and onClick both branch on it. The Done key on either
 * editor only dismisses the keyboard. Saving happens through the save button, which stores the
 * text under a preference key matching the flag and then finishes the hosting activity.
 */
package com.app.tobo.insurance.fragment.me;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;

public class TeamInfoEditorFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.title)
    AppCompatTextView mTitle;

    @BindView(R.id.team_name)
    AppCompatEditText mTeamNameView;

    @BindView(R.id.remarks)
    AppCompatEditText mRemarksView;

    /**
     * Holds "name" or "remarks" from the arguments. Any other value shows no editor and makes save
     * do nothing, though back still closes the page.
     */
    private String editType;

    public static TeamInfoEditorFragment newInstance(String flag) {

        TeamInfoEditorFragment fragment = new TeamInfoEditorFragment();
        Bundle args = new Bundle();
        args.putString("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_info_editor;
    }

    @Override
    protected void initData(Bundle arguments) {

        // Without arguments editType stays null; initView and onClick would then throw on
        // editType.equals.
        if (arguments != null) {
            editType = arguments.getString("flag");
        }
    }

    @Override
    protected void initView() {

        // Only the editor matching editType is made visible, and the title and hint are set to
        // match it.
        if (editType.equals("name")) {

            mTeamNameView.setVisibility(View.VISIBLE);
            mTitle.setText("修改团队名称");
            mTeamNameView.setHint("请输入团队名称");
        }


        if (editType.equals("remarks")) {

            mRemarksView.setVisibility(View.VISIBLE);
            mTitle.setText("修改团队简介");
            mRemarksView.setHint("请输入团队简介");
        }


        // Both editors get this listener whether or not they are shown. On Done it hides the
        // keyboard, drops focus and returns true to consume the action. Any other action returns
        // false and gets the default handling.
        mTeamNameView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    hideSoftInput();
                    v.clearFocus();

                    return true;
                }

                return false;
            }
        });


        mRemarksView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    hideSoftInput();
                    v.clearFocus();

                    return true;
                }

                return false;
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the keyboard whenever the page stops being visible, so it does not stay up over
        // what comes next.
        hideSoftInput();
    }

    @Override
    @OnClick({R.id.back, R.id.save})
    public void onClick(View v) {

        switch (v.getId()) {

            // If StringUtil.isEmpty accepts the text as empty, a toast appears and the method
            // returns before storing, so the page stays open. Otherwise the value is written under
            // "team_name" or "team_remarks".
            case R.id.save:

                if (editType.equals("name")) {

                    String teamName = mTeamNameView.getText().toString();

                    if (StringUtil.isEmpty(teamName)) {

                        ToastUtil.show(activity, "请输入");
                        return;
                    }

                    PrefsUtils.putString(activity, "team_name", teamName);
                } else if (editType.equals("remarks")) {

                    String teamNote = mRemarksView.getText().toString();

                    if (StringUtil.isEmpty(teamNote)) {

                        ToastUtil.show(activity, "请输入");
                        return;
                    }

                    PrefsUtils.putString(activity, "team_remarks", teamNote);
                } else {
                    return;
                }

                // after saving, fall through and close the page
            case R.id.back:
                // finish ends the whole hosting activity rather than popping this fragment, so
                // everything shown in that activity closes with it.
                activity.finish();
                break;
        }
    }
}
