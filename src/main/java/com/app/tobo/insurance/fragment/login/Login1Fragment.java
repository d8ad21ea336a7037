/*
 * Runs the second login step. The code comes from the fragment arguments, the user name from the
 * input field, and both are posted as JSON to the login endpoint. The responseCode in the reply
 * decides the outcome. For either of two accepted values, the returned token is saved in
 * preferences, refresh actions are broadcast and the screen pops. Any other value is shown as a
 * toast. code is read in onCreate, so it is set before any click can send it.
 */
package com.app.tobo.insurance.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.app.tobo.insurance.widget.ClearEditText;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class Login1Fragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.user_name)
    ClearEditText mUserName;

    /**
     * Null when the fragment was created without a "code" argument. Model.Register is then built
     * with that null.
     */
    private String code;

    /**
     * Putting the code in the arguments bundle lets it survive fragment recreation, which a plain
     * field set from outside would not.
     */
    public static Login1Fragment newInstance(String code) {
        Login1Fragment login1Fragment = new Login1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        login1Fragment.setArguments(bundle);
        return login1Fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_1;
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        hideSoftInput();
    }

    @OnClick({R.id.back, R.id.login})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.login:
                hideSoftInput();
                String userName = mUserName.getText().toString();
                LogUtils.logDebug("userName====" + userName);
                // An empty user name stops here with a prompt toast, before any network call is
                // made.
                if (StringUtil.isEmpty(userName)) {
                    ToastUtil.showLong(activity, "输入用户名");
                    return;
                }

                // The request body is Gson's serialization of Model.Register, built from the raw
                // user name and the stored code.
                Model.Register register = new Model.Register(userName, code);
                String json = new Gson().toJson(register);
                // The post is asynchronous. onClick returns right away, and the outcome is handled
                // only in the callbacks below.
                OkHttpUtils
                        .postString()
                        .url(ApiUrls.BASE_URL + ApiUrls.USER_LOGIN)
                        .content(json)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                LogUtils.logDebug(e.getMessage());
                                ToastUtil.showLong(activity, e.getMessage());
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                LogUtils.logDebug(s);
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // getString throws JSONException if responseCode is missing.
                                    // The branches compare the text exactly, so any other wording
                                    // falls through to the else branch.
                                    String responseCode = jsonObject.getString("responseCode");
                                    String token;
                                    if (responseCode.equals("操作成功")) {
                                        // If the token key is missing, getString throws before
                                        // putString runs, so an old token is never half-replaced.
                                        // Otherwise the new token overwrites any previous value
                                        // under "token".
                                        token = jsonObject.getString("token");
                                        PrefsUtils.putString(activity, "token", token);
                                        ToastUtil.showLong(activity, "登录成功");
                                        activity.sendBroadcast(new Intent("com.tobo.app.update.user.info"));
                                        LogUtils.logDebug("登录成功");
                                        pop();
                                    } else if (responseCode.equals("该用户已存在")) {
                                        LogUtils.logDebug(s);
                                        token = jsonObject.getString("token");
                                        PrefsUtils.putString(activity, "token", token);
                                        activity.sendBroadcast(new Intent("com.tobo.app.update.user.info"));
                                        activity.sendBroadcast(new Intent("com.tobo.app.update.schedule.list"));
                                        activity.sendBroadcast(new Intent("com.tobo.app.update.customer"));
                                        activity.sendBroadcast(new Intent("com.tobo.app.update.customer.remind.list"));
                                        ToastUtil.showLong(activity, "你已经注册了，登录成功");
                                        pop();
                                    } else {
                                        ToastUtil.showLong(activity, responseCode);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.showLong(activity, e.getMessage());
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read here, not in initData, which this class leaves empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                // Bundle.getString returns null for a missing key rather than throwing.
                code = arguments.getString("code");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
