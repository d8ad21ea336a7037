/*
 * Shows one of two team lists in a RecyclerView, chosen by the mode passed to newInstance. Mode 0
 * lists team members under a header showing the administrator label, and mode 1 lists join
 * applications with the header hidden. initData reads mode, label and teamId from the arguments.
 * initView reads the saved token, pads the bars, builds the adapter and sets up the mode.
 * initListener then posts the token and team id as JSON to the endpoint for that mode and hands
 * the parsed entries to the same adapter.
 */
package com.app.tobo.insurance.fragment.me;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;
import com.app.tobo.insurance.adapter.TeamManagerAdapter;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.bean.TeamManagerBean;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.ScreenUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ViewUtils;
import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class TeamManagerFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.action_bar)
    RelativeLayout mActionBar;

    @BindView(R.id.title)
    AppCompatTextView mTitle;

    @BindView(R.id.header)
    RecyclerViewHeader mHeader;

    @BindView(R.id.administrator)
    SuperTextView administratorView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Shared by both modes. It receives the mode, token and team id at construction, and both
     * request callbacks fill it through setTeamMembers.
     */
    TeamManagerAdapter adapter;
    private long teamId;
    /**
     * 0 selects the member list and 1 the application list. Any other value keeps the header,
     * leaves the title as the layout gives it and sends no request.
     */
    private int mode;
    private String label;

    private Gson gson;
    private String token;

    public static TeamManagerFragment newInstance(int mode, String label, long teamId) {

        TeamManagerFragment fragment = new TeamManagerFragment();
        Bundle args = new Bundle();
        args.putInt("flag", mode);
        args.putString("label", label);
        args.putLong("teamId", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_manager;
    }

    @Override
    protected void initData(Bundle arguments) {

        // Without arguments teamId stays 0, mode 0 and label null.
        if (arguments != null) {
            teamId = arguments.getLong("teamId");
            mode = arguments.getInt("flag");
            label = arguments.getString("label");
        }
    }

    @Override
    protected void initView() {

        token = PrefsUtils.getString(activity, "token", "");
        // Top padding equal to the status bar height moves the action bar content below the status
        // bar. The header below gets status bar plus action bar height, for example 24 + 56 = 80
        // px, so it starts under both bars.
        ViewUtils.setPadding(mActionBar, 0, ScreenUtils.getStatusBarHeight(activity), 0, 0);

        //修改列表头部与状态栏间距
        ViewUtils.setPadding(mHeader, 0, ScreenUtils.getStatusBarHeight(activity) + ScreenUtils.getActionBarHeight(activity), 0, 0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The token must already be read above, because the adapter receives it here at
        // construction.
        adapter = new TeamManagerAdapter(mode, activity, token, teamId);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        switch (mode) {

            case 0:
                // attachTo links the header to the list so it sits above the first item. Mode 1
                // hides the header instead and pads the list itself by the same status bar plus
                // action bar height.
                mHeader.attachTo(mRecyclerView);
                mTitle.setText("团队成员");
                administratorView.setLeftString(label);
                break;

            case 1:
                mHeader.setVisibility(View.GONE);
                mTitle.setText("申请列表");

                //修改列表头部与状态栏间距
                ViewUtils.setPadding(mRecyclerView, 0, ScreenUtils.getStatusBarHeight(activity) + ScreenUtils.getActionBarHeight(activity), 0, 0);
                break;
        }

        adapter.setOnItemClickListener(new TeamManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });
    }

    @Override
    protected void initListener() {

        // gson must be set before either request method runs, as both serialize the request body
        // and parse the reply with it.
        gson = new Gson();

        // An empty saved token sends no request and leaves the list empty. This check relies on
        // initView having already read the token.
        if (StringUtil.isEmpty(token)) {
            return;
        }

        LogUtils.logDebug("id=" + teamId);

        if (mode == 0) {
            requestTeamMembers(token, teamId);
        } else if (mode == 1) {
            requestJoinApply(token, teamId);
        }
    }

    /**
     * Posts the token and team id as a JSON body. When the raw reply text contains the success
     * marker, it parses the reply as TeamManagerBean and passes its data to setTeamMembers.
     * onError and any other reply only log.
     */
    private void requestTeamMembers(String token, long teamId) {

        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.TEAM_SELECT_ALL_NAME_BY_TEAM_ID)
                .content(gson.toJson(new Model.TeamInfo(token, teamId)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.logDebug("team Members info" + response);

                        if (response.contains("操作成功")) {
                            List<TeamManagerBean.Data> members = gson.fromJson(response, TeamManagerBean.class).getData();
                            adapter.setTeamMembers(members);
                        }
                    }
                });
    }

    /**
     * Same request and parsing as requestTeamMembers but against the application endpoint. The
     * entries reach the adapter through setTeamMembers as well.
     */
    private void requestJoinApply(String token, long teamId) {

        OkHttpUtils
                .postString()
                .url(ApiUrls.BASE_URL + ApiUrls.TEAM_SELECT_NOT_APPLICATION)
                .content(gson.toJson(new Model.TeamInfo(token, teamId)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.logDebug("apply join = " + response);

                        if (response.contains("操作成功")) {
                            List<TeamManagerBean.Data> applications = gson.fromJson(response, TeamManagerBean.class).getData();
                            adapter.setTeamMembers(applications);
                        }
                    }
                });
    }

    @Override
    @OnClick(R.id.back)
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back:
                // Back pops this fragment instead of finishing the activity.
                pop();
                break;
        }
    }
}
