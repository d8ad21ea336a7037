/*
 * Shows one team's details and lets the user apply to join it. onCreate binds the views, lets the
 * header draw under a transparent status bar, reads the team id from the "team_id" intent extra
 * and the saved token, then calls loadTeamInfo. That reply fills the text views and, when it
 * carries a logo URL, hands the URL to loadLogo to download the bitmap. The join button calls
 * joinTeam, which closes the screen only on a success reply or an already-applied reply. Both
 * requests read teamId and token, so onCreate must set them before any request starts.
 */
package com.app.tobo.insurance.fragment.me;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.bean.TeamInfoBean;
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

/**
 * 加入团队
 *
 */
public class JoinTeamActivity extends android.support.v7.app.AppCompatActivity {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.back)
    AppCompatImageButton mBack;
    @BindView(R.id.team_logo)
    AppCompatImageView mTeamLogo;
    @BindView(R.id.team_name)
    AppCompatTextView mTeamName;
    @BindView(R.id.administrator)
    AppCompatTextView mAdministrator;
    @BindView(R.id.number)
    AppCompatTextView mNumber;
    @BindView(R.id.team_remarks)
    AppCompatTextView mTeamRemarks;
    /**
     * Parsed from the string extra in onCreate and sent in both the info request and the join
     * request.
     */
    private long teamId;
    /**
     * Read from preferences with "" as the default, so a missing token is sent as an empty string
     * rather than null.
     */
    private String token;

    /**
     * Posts Model.JoinTeam(token, teamId) as JSON to the add-application endpoint. The reply is
     * sorted by substring matches on the raw text and is never parsed.
     */
    private void joinTeam() {
        String url = ApiUrls.BASE_URL + ApiUrls.TEAM_ADD_APPLICATION;
        String json = new Gson().toJson(new Model.JoinTeam(token, teamId));
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logDebug(response);
                        // Success and already-applied replies each show their own toast and then
                        // fall through to finish(). Any other reply returns early, so the screen
                        // stays open with no message.
                        if (response.contains("操作成功")) {
                            ToastUtil.show(JoinTeamActivity.this, "加入成功,等待审批");
                        } else if (response.contains("已经申请该团队，请勿重复操作")) {
                            ToastUtil.showLong(JoinTeamActivity.this, "已经申请该团队,请勿重复操作");
                        } else {
                            return;
                        }
                        finish();
                    }

                    // A network failure is only logged, so the user sees nothing and stays on this
                    // screen.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.getMessage());
                    }
                });
    }

    /**
     * Posts the same token and teamId pair to the team-by-id endpoint. Only a reply containing the
     * success marker is parsed into TeamInfoBean.
     */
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
                        LogUtils.logDebug("JoinTeamActivity get team info = " + response);
                        if (response.contains("操作成功")) {
                            TeamInfoBean teamInfoBean = new Gson().fromJson(response, TeamInfoBean.class);
                            mTeamName.setText(teamInfoBean.getData().getTeamName());
                            mAdministrator.setText("管理员:" + "  " + teamInfoBean.getData().getName());
                            // The member count comes from the top-level num and not from the data
                            // object, so num 5 shows "组员5人".
                            mNumber.setText("组员" + teamInfoBean.getNum() + "人");
                            String remarks = teamInfoBean.getData().getRemarks();
                            String logo = teamInfoBean.getData().getLogo();
                            // Empty remarks hide the view entirely instead of leaving a blank
                            // line.
                            if (StringUtil.isEmpty(remarks)) {
                                mTeamRemarks.setVisibility(View.GONE);
                            } else {
                                mTeamRemarks.setText(remarks);
                            }
                            // Without a logo the method returns once the text is filled, and the
                            // image view keeps what the layout gives it.
                            if (StringUtil.isEmpty(logo)) {
                                return;
                            }
                            loadLogo(logo);
                        } else {
                            ToastUtil.show(JoinTeamActivity.this, "失败");
                        }
                    }

                    // The raw exception message is shown to the user as a toast as well as logged.
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.getMessage());
                        ToastUtil.show(JoinTeamActivity.this, e.getMessage());
                    }

                });
    }

    /**
     * Downloads the logo URL with a GET and decodes it to a Bitmap, allowing 20000 ms each for
     * connect, read and write. The request is tagged with this activity, which is the handle
     * OkHttpUtils uses to cancel requests by tag.
     */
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_team);
        ButterKnife.bind(this);
        //高版本沉浸式状态栏
        Window window = getWindow();
        // Clearing the translucent flag and asking for a fullscreen, stable layout lets content
        // draw under the status bar. DRAWS_SYSTEM_BAR_BACKGROUNDS must be added for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 设置状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Without inset padding on the container the logo reaches the top of the screen. The back
        // button alone is then pushed down by the status bar height so it stays clickable.
        findViewById(R.id.container).setFitsSystemWindows(false);

        // 处理状态栏高度
        ViewUtils.setPadding(mBack, 0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        // The logo takes one third of the screen height, so a 1920 px screen gives 640 px.
        ViewUtils.setViewHeight(mTeamLogo, ScreenUtils.getScreenHeight(this) / 3);

        String id = getIntent().getStringExtra("team_id");
        // Long.valueOf throws NumberFormatException when the extra is absent or not numeric, which
        // ends onCreate with a crash.
        teamId = Long.valueOf(id);
        token = PrefsUtils.getString(this, "token", "");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JoinTeamActivity.this.finish();
            }
        });
        findViewById(R.id.join_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinTeam();
            }
        });

        // Runs last, after teamId and token are set, because the request body is built from both.
        loadTeamInfo();
    }
}
