/*
 * Runs the first step of the login flow. It collects a verification code and, when next is tapped,
 * passes it to Login1Fragment through newInstance. The code is kept only after the input widget
 * reports that entry is complete. Back pops this screen.
 */
package com.app.tobo.insurance.fragment.login;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.jkb.vcedittext.VerificationCodeEditText;

public class CodeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.code_ed)
    VerificationCodeEditText mVerify;
    @BindView(R.id.next)
    AppCompatButton mNext;
    /**
     * Set only in onInputCompleted, so it stays null until a full code has been entered.
     * onVerCodeChanged does nothing, so deleting characters afterwards leaves the last completed
     * value in place.
     */
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_code;
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initView() {
        mVerify.setOnVerificationCodeChangedListener(new com.jkb.vcedittext.VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence s) {
                code = s.toString();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.back,R.id.next})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                pop();
                break;
            case R.id.next:
                // the code goes with the user name to the server, which checks it
                if(StringUtil.isEmpty(code)){
                    ToastUtil.showLong(activity,"验证码错误");
                    return;
                }
                // The keyboard is hidden before the transition, so it does not stay open over the
                // next screen.
                hideSoftInput();
                start(Login1Fragment.newInstance(code));
                break;
        }
    }
}
