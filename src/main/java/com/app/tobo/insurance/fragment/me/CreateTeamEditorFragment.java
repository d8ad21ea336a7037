/*
 * Provides a single-field editor that serves two team attributes, chosen by the flag argument.
 * Flag 1 shows the team-name input and flag 2 shows the remarks input, each with its own title.
 * Save checks the visible input, returns it to the caller under "result" with RESULT_OK, and pops.
 * initView depends on flag having already been read in initData.
 */
package com.app.tobo.insurance.fragment.me;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.util.ScreenUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.app.tobo.insurance.util.ViewUtils;

public class CreateTeamEditorFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.title)
    AppCompatTextView mTitle;
    @BindView(R.id.team_name)
    AppCompatEditText mTeamNameView;
    @BindView(R.id.remarks)
    AppCompatEditText mRemarksView;
    @BindView(R.id.container)
    LinearLayout mContainer;
    /**
     * Defaults to 0 when there are no arguments or no "flag" entry. For 0, or any value other than
     * 1 or 2, neither input is made visible, the title is left unchanged, and save pops without
     * returning a result.
     */
    private int flag;

    public static CreateTeamEditorFragment newInstance(int flag) {
        CreateTeamEditorFragment createTeamEditorFragment = new CreateTeamEditorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        createTeamEditorFragment.setArguments(bundle);
        return createTeamEditorFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_team_editor;
    }

    @Override
    protected void initData(Bundle arguments) {
        if (arguments != null) {
            flag = arguments.getInt("flag");
        }

    }

    @Override
    protected void initView() {
        // The container gets a top padding equal to the status bar height. For example, a status
        // bar 24 pixels tall gives 24 pixels of top padding, so the content starts below the bar.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        ViewUtils.setPadding(mContainer, 0, statusBarHeight, 0, 0);
        if (flag == 1) {
            // Only the input that matches flag is made visible here. The other input keeps the
            // visibility set in the layout.
            mTeamNameView.setVisibility(View.VISIBLE);
            mTitle.setText("团队名称");
        } else if (flag == 2) {
            mRemarksView.setVisibility(View.VISIBLE);
            mTitle.setText("团队简介");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        hideSoftInput();
    }

    @OnClick({R.id.back,R.id.save})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.save:
                // A new bundle is created on every save, but it is passed back only when a
                // non-empty value was entered.
                Bundle bundle = new Bundle();
                if (flag == 1) {
                    String teamName = mTeamNameView.getText().toString();
                    // Empty input returns before setFragmentResult and pop. The editor stays open
                    // and the caller receives no result.
                    if (StringUtil.isEmpty(teamName)) {
                        ToastUtil.show(activity, "还没有输入");
                        return;
                    }
                    bundle.putString("result", teamName);
                    setFragmentResult(Activity.RESULT_OK, bundle);
                } else if (flag == 2) {
                    String remarks = mRemarksView.getText().toString();
                    if (StringUtil.isEmpty(remarks)) {
                        ToastUtil.show(activity, "还没有输入");
                        return;
                    }
                    bundle.putString("result", remarks);
                    setFragmentResult(Activity.RESULT_OK, bundle);
                }
                // Reached after a result has been set, or immediately when flag is neither 1 nor
                // 2.
                pop();
                break;
        }
    }
}
