/*
 * Shows the "me" tab: a header with the user's display name and signature, plus rows that open the
 * profile, team, target, statistics and feedback screens or dial a phone number. Profile data
 * comes from two POSTs of the stored token to the same user endpoint. refreshUserInfo runs at
 * listener setup and on every "com.tobo.app.update.user.info" broadcast, and loadTeamInfo runs
 * each time the fragment becomes visible. Both store fields that onClick later passes to the
 * screens it opens, so a row tapped before a response arrives passes whatever values were stored
 * last. An empty token or the value "1" counts as logged out in every check.
 */
package com.app.tobo.insurance.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;
import com.app.tobo.insurance.activity.RegisterActivity;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.bean.UserInfoBean;
import com.app.tobo.insurance.fragment.me.FeedbackFragment;
import com.app.tobo.insurance.fragment.me.TargetFragment;
import com.app.tobo.insurance.fragment.me.TeamFragment;
import com.app.tobo.insurance.fragment.me.UserInfoFragment;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.me)
    SuperTextView mMeView;
    @BindView(R.id.team)
    SuperTextView mTeamView;
    @BindView(R.id.target)
    SuperTextView mTargetView;
    @BindView(R.id.statistical)
    SuperTextView mStatisticalView;
    @BindView(R.id.contact)
    SuperTextView mContactView;
    @BindView(R.id.feedback)
    SuperTextView mFeedbackView;

    /**
     * Registered on the host activity in initListener and unregistered in onDestroy. This field is
     * the only reference unregisterReceiver gets.
     */
    private MeFragment.UserInfoReceiver receiver;

    /**
     * Profile values from the last successful refreshUserInfo response, handed to UserInfoFragment
     * when the header row is tapped; null until a response arrives. loadTeamInfo also overwrites
     * userName, name and signature.
     */
    private String userName;
    private String name;
    private String phone;
    private String sex;
    private String birthday;
    private String marriageStatus;
    private String signature;
    private String introduce;

    /**
     * Team ids and names from the last successful loadTeamInfo response, passed to TeamFragment;
     * the ids stay 0 and the names null until then.
     */
    private long createTeamId;
    private String createTeamName;
    private long addTeamId;
    private String addTeamName;

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initListener() {
        // The receiver is registered before the first refresh, so an update broadcast sent while
        // that request is running still triggers another refresh.
        receiver = new MeFragment.UserInfoReceiver();
        IntentFilter intentFilter= new IntentFilter();
        intentFilter.addAction("com.tobo.app.update.user.info");
        activity.registerReceiver(receiver, intentFilter);

        refreshUserInfo();
    }

    /**
     * Fetches the full profile and updates the header. Without a usable token it resets the header
     * to the login prompt and sends no request.
     */
    private void refreshUserInfo() {
        String token = PrefsUtils.getToken();

        // No usable token: show the login prompt instead of user data
        if (StringUtil.isEmpty(token) || token.equals("1")) {
            mMeView.setLeftTopString("登录/注册");
            mMeView.setLeftBottomString("签名未设置");
            return;
        }

        // The body is the token wrapped in Model.SingleToken and serialized to JSON. Errors are
        // only logged, so the header keeps its previous text.
        OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.USER_SELECT_BY_ID).content(new Gson().toJson(new Model.SingleToken(token))).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            public void handleUserInfo(String response, int id) {
                LogUtils.logDebug("user info = " + response);
                UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);

                // Only a response whose code equals the success string updates state. Any other
                // code, or an empty body that Gson parses to null, leaves the fields and the
                // header as they were.
                if (userInfoBean != null && "操作成功".equals(userInfoBean.getResponseCode())) {

                    userName = userInfoBean.getUser().getUserName();
                    name = userInfoBean.getUser().getName();
                    phone = userInfoBean.getUser().getPhone();
                    sex = userInfoBean.getUser().getSex();
                    birthday = userInfoBean.getUser().getBirthday();
                    marriageStatus = userInfoBean.getUser().getMarriageStatus();
                    signature = userInfoBean.getUser().getSignature();
                    introduce = userInfoBean.getUser().getIntroduce();

                    // Falls back to the account name when the real name is empty; for example,
                    // name "" and userName "abc" shows "abc".
                    if (StringUtil.isEmpty(name)) {
                        mMeView.setLeftTopString(userName);
                    } else {
                        mMeView.setLeftTopString(name);
                    }

                    // An empty signature leaves the bottom text unchanged, so the default prompt
                    // or an earlier signature stays.
                    if (!StringUtil.isEmpty(signature)) {
                        mMeView.setLeftBottomString(signature);
                    }

                }

            }
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logDebug("user info = " + e.toString());
            }
            @Override
            public void onResponse(String response, int id) {
                handleUserInfo(response, id);
            }
        });
    }

    /**
     * Runs on every visibility change, so team data reloads each time the tab is shown, not just
     * once.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        loadTeamInfo();
    }

    /**
     * Sends the same request as refreshUserInfo but stores the team fields and only name, userName
     * and signature; phone, sex and the other profile fields are left alone. Unlike
     * refreshUserInfo, it leaves the header unchanged when logged out.
     */
    private void loadTeamInfo() {
        String token = PrefsUtils.getToken();

        if (StringUtil.isEmpty(token) || token.equals("1")) {
            return;
        }

        OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.USER_SELECT_BY_ID).content(new Gson().toJson(new Model.SingleToken(token))).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            public void handleUserInfo(String response, int id) {
                UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);

                if (userInfoBean != null && "操作成功".equals(userInfoBean.getResponseCode())) {

                    createTeamId = userInfoBean.getUser().getCreateTeamId();
                    createTeamName = userInfoBean.getUser().getCreateTeamName();
                    addTeamId = userInfoBean.getUser().getAddTeamId();
                    addTeamName = userInfoBean.getUser().getAddTeamName();

                    userName = userInfoBean.getUser().getUserName();
                    name = userInfoBean.getUser().getName();
                    signature = userInfoBean.getUser().getSignature();

                    // Uses userName only when name is empty and userName is not. If both are
                    // empty, the header gets name, which is the empty value.
                    if (StringUtil.isEmpty(name) && !StringUtil.isEmpty(userName)) {
                        mMeView.setLeftTopString(userName);
                    } else {
                        mMeView.setLeftTopString(name);
                    }

                    if (!StringUtil.isEmpty(signature)) {
                        mMeView.setLeftBottomString(signature);
                    }

                }

            }
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logDebug("user info = " + e.toString());
            }
            @Override
            public void onResponse(String response, int id) {
                handleUserInfo(response, id);
            }
        });
    }

    /**
     * Every row except contact repeats the same check: a logged-out user goes to RegisterActivity,
     * and a logged-in user has the parent show a child screen. The parent must be a HomeFragment
     * or the cast throws ClassCastException; with no parent, the tap does nothing.
     */
    @OnClick({R.id.me,R.id.team, R.id.target, R.id.statistical, R.id.contact, R.id.feedback})
    @Override
    public void onClick(View v) {
        HomeFragment fragment;
        switch (v.getId()) {
            case R.id.me:

                String token = PrefsUtils.getToken();
                if (StringUtil.isEmpty(token) || token.equals("1")) {
                    activity.startActivity(new Intent(activity, RegisterActivity.class));
                } else {
                    if (getParentFragment() != null) {
                        fragment = (HomeFragment) getParentFragment();
                        // Passes the stored profile fields, which may still be null if
                        // refreshUserInfo has not yet succeeded.
                        fragment.onFragmentEvent(UserInfoFragment.newInstance(name, phone, sex, birthday, marriageStatus, signature, introduce));
                    }
                }

                break;
            case R.id.team:

                String token1 = PrefsUtils.getToken();
                if (StringUtil.isEmpty(token1) || token1.equals("1")) {
                    activity.startActivity(new Intent(activity, RegisterActivity.class));
                } else {
                    if (getParentFragment() != null) {
                        fragment = (HomeFragment) getParentFragment();
                        fragment.onFragmentEvent(TeamFragment.newInstance(
                                createTeamId,
                                createTeamName,
                                addTeamId,
                                addTeamName));
                    }
                }

                break;
            case R.id.target:

                String token2 = PrefsUtils.getToken();
                if (StringUtil.isEmpty(token2) || token2.equals("1")) {
                    activity.startActivity(new Intent(activity, RegisterActivity.class));
                } else {
                    if (getParentFragment() != null) {
                        fragment = (HomeFragment) getParentFragment();
                        fragment.onFragmentEvent(new TargetFragment());
                    }
                }

                break;
            case R.id.statistical:

                String token3 = PrefsUtils.getToken();
                if (StringUtil.isEmpty(token3) || token3.equals("1")) {
                    activity.startActivity(new Intent(activity, RegisterActivity.class));
                } else {
                    if (getParentFragment() != null) {
                        fragment = (HomeFragment) getParentFragment();
                        fragment.onFragmentEvent(new AnalysisFragment());
                    }
                }

                break;
            case R.id.contact:

                // Opens the dialer with the number filled in rather than placing the call, and
                // needs no login.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ("1111111")));
                activity.startActivity(intent);

                break;
            case R.id.feedback:

                String token4 = PrefsUtils.getToken();
                if (StringUtil.isEmpty(token4) || token4.equals("1")) {
                    activity.startActivity(new Intent(activity, RegisterActivity.class));
                } else {
                    if (getParentFragment() != null) {
                        fragment = (HomeFragment) getParentFragment();
                        fragment.onFragmentEvent(new FeedbackFragment());
                    }
                }

                break;
        }
    }

    /**
     * Ignores the intent's contents and re-fetches the whole profile from the server.
     */
    class UserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same activity as registration. Android throws IllegalArgumentException for a
        // receiver that was never registered, so initListener must have run before this point.
        activity.unregisterReceiver(receiver);
    }

}
