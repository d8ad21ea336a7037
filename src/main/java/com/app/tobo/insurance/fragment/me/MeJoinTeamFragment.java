/*
 * Shows the details of a team the user has already joined, with actions to exit the team or open
 * its QR code. newInstance stores the team name and id in the arguments, and initData reads them
 * back. initView sets up the transparent status bar and keeps the window. initListener reads the
 * token, shows the stored name and starts loadTeamInfo, whose reply fills the views and may start
 * loadLogo. Clicks go through onClick: the QR branch darkens the status bar before opening
 * QrCodeFragment, and onFragmentResult makes it transparent again on return.
 */
package com.app.tobo.insurance.fragment.me;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.ScreenUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.app.tobo.insurance.util.ViewUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我加入的团队
 *
 */
@SuppressWarnings({"unchecked", "WeakerAccess"})
public class MeJoinTeamFragment extends BaseFragment implements View.OnClickListener {


    // Set in initView. onFragmentResult and the QR-code click both use it, so they need initView
    // to have run first.
    private Window window;
    // Shown at once in initListener and then replaced by the server's team name once loadTeamInfo
    // succeeds.
    private String teamName;
    private long teamId;
    private String token;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.back)
    AppCompatImageButton mBack;
    @BindView(R.id.team_logo)
    AppCompatImageView mTeamLogo;
    @BindView(R.id.team_name)
    AppCompatTextView mTeamNameView;
    @BindView(R.id.administrator)
    AppCompatTextView mAdministratorView;
    @BindView(R.id.number)
    AppCompatTextView mNumberView;
    @BindView(R.id.name)
    SuperTextView mNameView;
    @BindView(R.id.remarks)
    SuperTextView mRemarksView;
    @BindView(R.id.team_manager)
    SuperTextView mTeamMangerView;

    // The keys "join_team_name" and "join_team_id" must match the ones read in initData.
    public static MeJoinTeamFragment newInstance(String teamName, long teamId) {

        MeJoinTeamFragment fragment = new MeJoinTeamFragment();
        Bundle args = new Bundle();
        args.putString("join_team_name", teamName);
        args.putLong("join_team_id", teamId);
        fragment.setArguments(args);
        return fragment;
    }


    // Parses the reply with org.json instead of a bean. getInt and getString throw JSONException
    // when a key is absent; the catch then leaves the views filled only up to the failing key. For
    // example, the member count is already set if the data object is missing. A reply without the
    // success marker is ignored silently.
    private void loadTeamInfo() {
        String url = ApiUrls.BASE_URL + ApiUrls.TEAM_SELECT_BY_TEAM_ID;
        String json = new Gson().toJson(new Model.TeamInfo(token, teamId));
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logDebug("我加入的团队 info" + response);
                        if (response.contains("操作成功")) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int num = jsonObject.getInt("num");
                                mNumberView.setText("组员" + num + "人");
                                JSONObject data = jsonObject.getJSONObject("data");
                                String logo = data.getString("logo");
                                String name = data.getString("teamName");
                                mTeamNameView.setText(name);
                                mNameView.setRightString(name);
                                mRemarksView.setRightString(data.getString("remarks"));
                                // The administrator name is taken from the team name with "的团队"
                                // removed, so "ABC的团队" shows "管理员:  ABC".
                                mAdministratorView.setText("管理员:" + "  " + name.replace("的团队", ""));
                                // This overwrites the remarks already set above; empty remarks
                                // become an explicit "" while the row stays visible.
                                if (StringUtil.isEmpty(data.getString("remarks"))) {
                                    mRemarksView.setRightString("");
                                } else {
                                    mRemarksView.setRightString(data.getString("remarks"));
                                }

                                // With no logo URL the method returns before any download, and the
                                // logo view keeps its layout image.
                                if (StringUtil.isEmpty(logo)) {
                                    return;
                                }
                                loadLogo(logo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the views keep the name set in initListener.
                        LogUtils.logDebug(e.toString());
                    }

                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_join_team;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // requestCode is not checked, so any result returning to this fragment resets the status
        // bar to transparent.
        super.onFragmentResult(requestCode, resultCode, data);
        // 沉浸式状态栏,返回后恢复正常
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void initData(Bundle arguments) {

        // With null arguments teamName stays null and teamId stays 0, and loadTeamInfo then sends
        // id 0.
        if (arguments != null) {
            teamName = arguments.getString("join_team_name");
            teamId = arguments.getLong("join_team_id");
            LogUtils.logDebug("mMeJoinTeamId=" + teamId);
        }
    }

    // Downloads the logo URL with a GET and decodes it to a Bitmap, allowing 20000 ms each for
    // connect, read and write. The request is tagged with this fragment for cancellation by tag.
    public void loadLogo(String logo) {
        OkHttpUtils.get()
                .url(logo)
                .tag(this)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new BitmapCallback() {
                    @Override
                    public void onResponse(Bitmap response, int id) {
                        mTeamLogo.setImageBitmap(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.getMessage());
                    }
                });
    }


    @Override
    protected void initView() {
        // initView must run before onFragmentResult and the QR code click, both of which use
        // window.
        window = activity.getWindow();
        //高版本沉浸式状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 设置状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Without inset padding on the container the logo reaches the top. The back button is
        // padded by the status bar height instead.
        mContainer.setFitsSystemWindows(false);
        // 处理状态栏高度
        ViewUtils.setPadding(mBack, 0, ScreenUtils.getStatusBarHeight(activity), 0, 0);
        // The logo is one third of the screen height, so a 1920 px screen gives 640 px.
        ViewUtils.setViewHeight(mTeamLogo, ScreenUtils.getScreenHeight(activity) / 3);
    }

    @Override
    protected void initListener() {
        // The token is read before loadTeamInfo, which sends it. The exit request in confirmExit
        // reuses the same value.
        token = PrefsUtils.getString(activity, "token", "");
        mTeamNameView.setText(teamName);
        loadTeamInfo();
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // Remarks clicks also reach this method but match no case, so they do nothing.
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.team_manager:
            case R.id.team_details:
                ToastUtil.show(activity, "没有权限");
                break;
            case R.id.exit_team:
                confirmExit();
                break;
            case R.id.qr_code:
                // Status bar turns dark for the QR code screen; onFragmentResult turns it back.
                window.setStatusBarColor(Color.parseColor("#333333"));
                // The bitmap stays null if the logo drawable is missing or not a BitmapDrawable.
                // The resulting exception is caught, so QrCodeFragment still opens, just with a
                // null bitmap.
                Bitmap bitmap = null;
                try {
                    BitmapDrawable drawable = (BitmapDrawable) mTeamLogo.getDrawable();
                    bitmap = drawable.getBitmap();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError("bitmap null");
                }
                // Request code 100 marks the return handled by onFragmentResult.
                startForResult(QrCodeFragment.newInstance(1, 0L, teamId, bitmap), 100);
                break;
        }
    }

    // Asks for confirmation before leaving the team. The positive button posts only the token,
    // with no team id, to the delete-application endpoint. Only a reply containing the success
    // marker shows a toast and closes the hosting activity. Any other reply or a network error is
    // logged or ignored, and the screen stays.
    private void confirmExit() {
        new AlertDialog.Builder(activity).setMessage("确定退出团队吗?")
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        String url = ApiUrls.BASE_URL + ApiUrls.TEAM_DELETE_APPLICATION;
                        String json = new Gson().toJson(new Model.SingleToken(token));
                        OkHttpUtils
                                .postString()
                                .url(url)
                                .content(json)
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.logDebug("退出团队===" + response);
                                        if (response.contains("操作成功")) {
                                            ToastUtil.show(activity, "退出成功");
                                            dialog.dismiss();
                                            activity.finish();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        LogUtils.logDebug("退出团队===" + e.getMessage());
                                    }

                                });
                    }
                }).show();
    }
}
