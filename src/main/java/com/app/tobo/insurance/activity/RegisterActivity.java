/*
 * Phone-number sign-in screen. The user first requests an SMS code (sendVerifyCode), then enters
 * the four-digit code (submitLogin); the server either logs an existing user in, or creates an
 * account and shows a name editor whose save button posts the name. isPhoneRegisterMode and
 * isNewUser record which of the three panels is showing and decide what the back key does. Each
 * server reply is judged by searching its raw text for fixed Chinese phrases, such as the one
 * meaning the operation succeeded, not by parsing a status field.
 */
package com.app.tobo.insurance.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.bean.UserInfoBean;
import com.app.tobo.insurance.util.KeyboardUtils;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.NumberUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.app.tobo.insurance.widget.sneaker.SneakerBar;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.root)
    RelativeLayout mRoot;
    @BindView(R.id.register_container)
    RelativeLayout mRegisterRoot;
    @BindView(R.id.phone_register_container)
    RelativeLayout mPhoneRegisterRoot;
    @BindView(R.id.phone_et)
    AppCompatEditText mPhoneEt;
    @BindView(R.id.code_et)
    AppCompatEditText mCodeEt;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.edit_name_et)
    EditText edit_name_et;
    @BindView(R.id.editor_name_container)
    RelativeLayout mEditorNameContainer;


    /**
     * Set only when submitLogin's reply has no user object; while it is true the back key is
     * consumed and does nothing, so the name editor cannot be left with back.
     */
    private boolean isNewUser = false;
    /**
     * True while the phone-entry panel is showing; the phone_register and phone_register_back
     * clicks and the back key set and clear it.
     */
    private boolean isPhoneRegisterMode = false;

    /**
     * Sixty-second resend lock on the code button, ticking once a second; only a success reply in
     * sendVerifyCode starts it.
     */
    CountDownTimer codeTimer = new CountDownTimer(60000, 1000) {
        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            mGetCode.setEnabled(false);
            // Shows whole seconds left, truncated: 59400 ms shows 59. The label counts down to 1,
            // then onFinish enables the button again.
            mGetCode.setText(String.format("已发送(%s)", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            mGetCode.setEnabled(true);
            mGetCode.setText("重新获取验证码");
        }
    };

    @OnClick({R.id.save, R.id.we_chat, R.id.phone_register, R.id.phone_register_back, R.id.login, R.id.get_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.we_chat:
                break;
            case R.id.get_code:
                sendVerifyCode();
                break;
            case R.id.phone_register:
                // Switches from the first panel to the phone panel; the back key reads
                // isPhoneRegisterMode to undo this.
                mRegisterRoot.setVisibility(View.GONE);
                mPhoneRegisterRoot.setVisibility(View.VISIBLE);
                isPhoneRegisterMode = true;
                break;
            case R.id.phone_register_back:
                mRegisterRoot.setVisibility(View.VISIBLE);
                mPhoneRegisterRoot.setVisibility(View.GONE);
                isPhoneRegisterMode = false;
                // Clears both inputs and restores the code hint, so the phone panel starts empty
                // the next time it opens.
                mCodeEt.setText("");
                mCodeEt.setHint("四位");
                mPhoneEt.setText("");
                KeyboardUtils.hideKeyboard(mPhoneEt);
                break;
            case R.id.login:
                submitLogin();
                break;
            case R.id.save:
                String newName = edit_name_et.getText().toString();
                // An empty name sends no request and leaves the editor open.
                if (StringUtil.isEmpty(newName)){
                    return;
                }
                    // Posts the stored token and the new name as JSON to USER_EDIT.
                    OkHttpUtils
                    .postString()
                    .url(ApiUrls.BASE_URL + ApiUrls.USER_EDIT)
                    .content(new Gson().toJson(new Model().new UserEditor(PrefsUtils.getToken(), newName)))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            // Success means the success phrase appears anywhere in the reply text;
                            // any other reply leaves the screen open and shows no message.
                            if (response.contains("操作成功")) {
                                Snackbar.make(mRoot, "修改成功", 2000).show();
                                // Asks other receivers to reload user info before this screen
                                // closes.
                                sendBroadcast(new Intent("com.tobo.app.update.user.info"));
                                KeyboardUtils.hideKeyboard(mCodeEt);
                                RegisterActivity.this.finish();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network failures are only logged; the user sees nothing and can
                            // press save again.
                            LogUtils.logError(e.getMessage());
                        }
                    });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer write to mGetCode after the activity is
        // destroyed.
        codeTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here; held-key repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            LogUtils.logInfo("back  back" + isNewUser);
            // Three cases. On the first panel, back closes the screen. On the phone panel, back
            // returns to the first panel. In the new-user name editor neither branch runs, but
            // true is still returned, so back is swallowed.
            if (!isPhoneRegisterMode && !isNewUser) {
                finish();
            } else if (isPhoneRegisterMode && !isNewUser) {
                mEditorNameContainer.setVisibility(View.GONE);
                mPhoneRegisterRoot.setVisibility(View.GONE);
                mRegisterRoot.setVisibility(View.VISIBLE);
                isPhoneRegisterMode = false;
                isNewUser = false;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void submitLogin() {

        String phone = mPhoneEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        // Only the code's length is checked here: an empty or five-character code stops with a
        // prompt, and any four characters go on.
        if (code.length() != 4) {
            SneakerBar.with(this).setTitle("请输入四位验证码", R.color.sneaker_title_color).setDuration(2000).autoHide(true).setGravity(Gravity.BOTTOM).show(R.color.sneaker_background_color);
            return;
        }

        // USER_ADD serves both sign-up and login; whether the reply has a user field tells which
        // of the two happened.
        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.USER_ADD)
                .content(new Gson().toJson(new Model.Register(phone, code)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.logDebug("logo response");
                        if (response.contains("操作成功")) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // No user in the response: a new account that still needs a name
                                if (jsonObject.isNull("user")){

                                    LogUtils.logDebug("注册");
                                    // The token comes from the reply's top level and is saved
                                    // before naming, so the later save request can send a token.
                                    String token = jsonObject.getString("token");
                                    PrefsUtils.putString(RegisterActivity.this, "token", token);
                                    // From here on, back is swallowed until a successful save
                                    // closes the screen.
                                    isNewUser = true;
                                    mRegisterRoot.setVisibility(View.GONE);
                                    mPhoneRegisterRoot.setVisibility(View.GONE);
                                    mEditorNameContainer.setVisibility(View.VISIBLE);

                                    return;
                                }
                                LogUtils.logDebug("登录");
                                SneakerBar.with(RegisterActivity.this).setTitle("登录成功", R.color.sneaker_title_color).setDuration(2000).autoHide(true).setGravity(Gravity.BOTTOM).show(R.color.sneaker_background_color);
                                // For an existing user the token is read from the nested user
                                // object, not the top level.
                                UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                                 String token = userInfoBean.getUser().getToken();
                                 PrefsUtils.putString(RegisterActivity.this, "token", token);
                                 // Four broadcasts ask other screens to refresh user info,
                                 // schedules, customers and customer reminders for the signed-in
                                 // account.
                                 sendBroadcast(new Intent("com.tobo.app.update.user.info"));
                                 sendBroadcast(new Intent("com.tobo.app.update.schedule.list"));
                                sendBroadcast(new Intent("com.tobo.app.update.customer"));
                                sendBroadcast(new Intent("com.tobo.app.update.customer.remind.list"));
                                KeyboardUtils.hideKeyboard(mCodeEt);
                                RegisterActivity.this.finish();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (response.contains("验证码错误")) {
                            SneakerBar.with(RegisterActivity.this).setTitle("验证码错误", R.color.sneaker_title_color).setDuration(2000).autoHide(true).setGravity(Gravity.BOTTOM).show(R.color.sneaker_background_color);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Network failures are only logged; the user gets no feedback.
                        LogUtils.logDebug("logo" + e.getMessage());
                    }
                });

    }

    private void sendVerifyCode() {

        String phone = mPhoneEt.getText().toString().trim();
        // Rejects any number NumberUtils does not accept before a request is sent, so the timer
        // does not start.
        if (!NumberUtils.isMobileNumber(phone)) {
            SneakerBar.with(this).setTitle("请输入正确的手机号", R.color.sneaker_title_color).setDuration(2000).autoHide(true).setGravity(Gravity.BOTTOM).show(R.color.sneaker_background_color);
            return;
        }
        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.USER_SEND_CODE)
                .content(new Gson().toJson(new Model.SendCode(phone)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.logDebug(response);
                        if (response.contains("操作成功")) {
                            // The countdown starts only after a success reply, so a failed send
                            // leaves the button usable at once.
                            codeTimer.start();
                            SneakerBar.with(RegisterActivity.this).setTitle("短信获得成功", R.color.sneaker_title_color).setDuration(2000).autoHide(true).setGravity(Gravity.BOTTOM).show(R.color.sneaker_background_color);
                        } else if (response.contains("该号码已经超出每天发送条数的范围")) {
                            SneakerBar.with(RegisterActivity.this).setTitle("短信获得失败,超出短信限制", R.color.sneaker_title_color).setDuration(2000).autoHide(true).setGravity(Gravity.BOTTOM).show(R.color.sneaker_background_color);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        LogUtils.logDebug("get code e" + e.getMessage());
                        // Unlike the other requests, a failed send is shown to the user as a toast
                        // of the exception message.
                        ToastUtil.show(RegisterActivity.this, e.getMessage());
                    }
                });
    }


}
