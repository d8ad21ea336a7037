/*
 * Shows a single editor for the field named by editType. Text fields (name, phone, signature,
 * introduce) are read when save is pressed and checked for emptiness, and the phone is also
 * checked by NumberUtils.isPhoneNumber. A passing value closes the page with RESULT_OK, while a
 * failing one shows a toast and keeps it open. The sex and marriage radio groups skip the save
 * button: checking an option sends its label straight back and closes the page.
 */
package com.app.tobo.insurance.fragment.me;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.util.NumberUtils;
import com.app.tobo.insurance.util.ToastUtil;

/**
 * Edits one profile field chosen by "flag" and returns the new value to the caller under the key
 * "result" via setFragmentResult.
 */
public class UserInfoEditorFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.title)
    AppCompatTextView mTitle;

    @BindView(R.id.name)
    AppCompatEditText mNameEditor;

    @BindView(R.id.phone)
    AppCompatEditText mPhoneEditor;

    @BindView(R.id.sex)
    RadioGroup mSexView;

    @BindView(R.id.marriage_status)
    RadioGroup mMarriageStatusView;

    @BindView(R.id.signature)
    AppCompatEditText mSignatureView;

    @BindView(R.id.introduce)
    AppCompatEditText mIntroduceView;

    /**
     * Holds the "flag" argument. It is compared against each field name, so only one branch in
     * initView and only one in onClick can match.
     */
    private String editType;

    public static UserInfoEditorFragment newInstance(String flag) {

        UserInfoEditorFragment fragment = new UserInfoEditorFragment();
        Bundle args = new Bundle();
        args.putString("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info_editor;
    }

    @Override
    protected void initData(Bundle arguments) {

        // BaseFragment hands over the arguments; the string-first equals checks below keep a null
        // editType from throwing, it just shows no editor.
        if (arguments != null) {
            editType = arguments.getString("flag");
        }
    }

    @Override
    protected void initView() {

        if ("name".equals(editType)) {

            // setViewVisibility is given only the widget matching editType, and the title and, for
            // text fields, the hint are set to match.
            setViewVisibility(mNameEditor, 1);
            mNameEditor.setHint("请输入姓名");
            mTitle.setText("修改姓名");
        }

        if ("phone".equals(editType)) {

            setViewVisibility(mPhoneEditor, 1);
            mPhoneEditor.setHint("请输入电话");
            mTitle.setText("修改电话");
        }

        if ("sex".equals(editType)) {

            setViewVisibility(mSexView, 1);
            mTitle.setText("修改性别");
        }

        // Both radio groups report to onCheckedChanged whatever editType is, so a check in either
        // group returns a value and closes the page.
        mSexView.setOnCheckedChangeListener(this);

        if ("marriage_status".equals(editType)) {

            setViewVisibility(mMarriageStatusView, 1);
            mTitle.setText("修改婚姻状态");
        }

        mMarriageStatusView.setOnCheckedChangeListener(this);

        if ("signature".equals(editType)) {

            setViewVisibility(mSignatureView, 1);
            mSignatureView.setHint("请输入签名");
            mTitle.setText("修改签名");
        }

        if ("introduce".equals(editType)) {

            setViewVisibility(mIntroduceView, 1);
            mIntroduceView.setHint("请输入个人简介");
            mTitle.setText("修改个人简介");
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    @OnClick({R.id.back, R.id.save})
    public void onClick(View v) {

        switch (v.getId()) {

            // Back skips setFragmentResult and falls to pop, so the caller gets no result.
            case R.id.back:
                break;

            case R.id.save:

                // Each text field below is read whether or not it is shown, but only the block
                // whose name equals editType acts, so at most one value is put under "result".
                // With editType "sex" or "marriage_status" no block matches and save returns
                // without closing. Those values leave through onCheckedChanged instead.
                Bundle result = new Bundle();

                String name = mNameEditor.getText().toString();

                if ("name".equals(editType) && !TextUtils.isEmpty(name)) {

                    result.putString("result", name);

                } else if ("name".equals(editType)) {
                    ToastUtil.show(activity, "还没有输入姓名");
                }

                String phone = mPhoneEditor.getText().toString();

                if ("phone".equals(editType) && !TextUtils.isEmpty(phone)) {

                    // An invalid phone shows a toast and leaves no "result" in the bundle, so the
                    // page stays open.
                    if (NumberUtils.isPhoneNumber(phone)) {
                        result.putString("result", phone);
                    } else {
                        ToastUtil.show(activity, "请输入正确的电话");
                    }

                } else if ("phone".equals(editType)) {

                    ToastUtil.show(activity, "还没有输入电话");
                }

                String signature = mSignatureView.getText().toString();

                if ("signature".equals(editType) && !TextUtils.isEmpty(signature)) {
                    result.putString("result", signature);
                } else if ("signature".equals(editType)) {
                    ToastUtil.show(activity, "还没有输入签名");
                }

                String introduce = mIntroduceView.getText().toString();

                if ("introduce".equals(editType) && !TextUtils.isEmpty(introduce)) {
                    result.putString("result", introduce);
                } else if ("introduce".equals(editType)) {
                    ToastUtil.show(activity, "还没有输入个人简介");
                }

                // A refused value sends no result and keeps the page open for another try.
                if (!result.containsKey("result")) {
                    return;
                }
                setFragmentResult(Activity.RESULT_OK, result);
                break;

            // Any other id returns without popping. Back and a saved value both reach pop below.
            default:
                return;
        }

        pop();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // For example, checking R.id.married in the marriage group puts that option's label under
        // "result". An id matching neither option of the group still sends this bundle with
        // RESULT_OK, just without a "result" key.
        Bundle result = new Bundle();

        // Group ids are compared rather than editType, so the group that fired decides which pair
        // of labels is used.
        if (group.getId() == R.id.sex) {

            switch (checkedId) {

                case R.id.man:
                    result.putString("result", "男");
                    break;

                case R.id.girl:
                    result.putString("result", "女");
            }
        }

        if (group.getId() == R.id.marriage_status) {

            switch (checkedId) {

                case R.id.married:
                    result.putString("result", "已婚");
                    break;

                case R.id.unmarried:
                    result.putString("result", "未婚");
            }
        }

        // Returning the result and popping on every check means the first selection closes the
        // page, with no separate confirm step.
        setFragmentResult(Activity.RESULT_OK, result);
        pop();
    }
}
