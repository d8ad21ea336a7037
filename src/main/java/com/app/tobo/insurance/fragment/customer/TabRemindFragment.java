/*
 * Shows the user's reminders as a list grouped by date. The list is fetched from the server on
 * start, on pull-to-refresh and when a broadcast asks for it. fetchRemindList posts the token and
 * keeps the returned days in remindData, and refreshAdapter turns those days through buildGroups
 * into groupEntities for a new EmptyGroupAdapter. A tap records the reminder's id and positions
 * and, if the reminder is unfollowed, opens the add-schedule screen. A later broadcast with flag 1
 * marks that same reminder followed, and flag 2 reloads the whole list.
 */
package com.app.tobo.insurance.fragment.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.adapter.EmptyGroupAdapter;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.ChildEntity;
import com.app.tobo.insurance.bean.CustomerRemindBean;
import com.app.tobo.insurance.bean.GroupEntity;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.google.gson.Gson;
import com.tobo.groupadapter.adapter.GroupRecyclerViewAdapter;
import com.tobo.groupadapter.holder.BaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class TabRemindFragment extends BaseFragment implements GroupRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.no_data)
    AppCompatTextView mNoData;
    /**
     * True only while a pull-to-refresh started from onResume is running; the network callbacks
     * stop the spinner only when it is set.
     */
    private boolean refreshing = false;

    /**
     * Days from the last successful non-empty fetch; buildGroups reads it, so it must be assigned
     * before refreshAdapter runs.
     */
    private List<CustomerRemindBean.DataBean> remindData;
    private ArrayList<GroupEntity> groupEntities;
    /**
     * Together with the two positions below, set by the last onChildClick and read by
     * RemindReceiver for a flag 1 broadcast; the positions index groupEntities as it stood at tap
     * time.
     */
    private long remindId;
    RemindReceiver remindReceiver;
    private int groupPosition;
    private int childPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_remind;
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initView() {

    }

    /**
     * The receiver is registered before the first fetch and stays registered until onDestroy, so
     * broadcasts that arrive while another screen covers this one still update the list.
     */
    @Override
    protected void initListener() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        remindReceiver = new RemindReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tobo.app.update.all.remind.list");
        activity.registerReceiver(remindReceiver, filter);
        fetchRemindList();
    }


    /**
     * Reuses the current groupEntities instead of rebuilding from remindData, so a local edit such
     * as the receiver's isFollow change shows without a refetch.
     */
    private void setupAdapter(String flag) {
        EmptyGroupAdapter adapter = new EmptyGroupAdapter(activity, groupEntities);
        adapter.setOnChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    //获取提醒列表
    private void fetchRemindList() {
        // An empty token or the value "1" sends no request; the spinner is stopped and the no-data
        // text is shown in place of the list.
        String token = PrefsUtils.getToken();
        if (!StringUtil.isEmpty(token) && !token.equals("1")) {
            OkHttpUtils.postString()
                    .url(ApiUrls.BASE_URL + ApiUrls.CLIENT_SELECT_REMIND_LIST_ALL)
                    .content(new Gson().toJson(new Model.SingleToken(token)))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        // A failed request only logs, toasts and ends a pull-to-refresh; the list
                        // on screen stays as it was.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.logDebug(e.toString());
                            ToastUtil.show(activity, e.getMessage());
                            if (refreshing) {
                                mSwipeRefresh.setRefreshing(false);
                                refreshing = false;
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.logDebug("getAllRemind===" + response);
                            // Only a body containing the server's success text is parsed; any
                            // other reply leaves the list unchanged, though the spinner is still
                            // stopped below.
                            if (response.contains("操作成功")) {
                                CustomerRemindBean customerRemindBean = new Gson().fromJson(response, CustomerRemindBean.class);
                                List<CustomerRemindBean.DataBean> data = customerRemindBean.getData();
                                // An empty day list shows the no-data text; remindData and
                                // groupEntities keep their earlier contents.
                                if (data.size() <= 0) {
                                    setViewVisibility(mNoData, 1);
                                    setViewVisibility(mRecyclerView, 0);
                                } else {
                                    setViewVisibility(mNoData, 0);
                                    setViewVisibility(mRecyclerView, 1);
                                    remindData = new ArrayList<>();
                                    remindData = data;
                                    refreshAdapter();
                                }
                            }
                            if (refreshing) {
                                mSwipeRefresh.setRefreshing(false);
                                refreshing = false;
                            }
                        }
                    });
        } else {
            mSwipeRefresh.setRefreshing(false);
            refreshing = false;
            setViewVisibility(mNoData, 1);
            setViewVisibility(mRecyclerView, 0);
        }
    }

    /**
     * Builds a fresh adapter instead of notifying the old one, so any isFollow edit made since the
     * last fetch is replaced by server data; buildGroups also replaces groupEntities.
     */
    private void refreshAdapter() {
        EmptyGroupAdapter adapter = new EmptyGroupAdapter(activity, buildGroups());
        adapter.setOnChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onChildClick(GroupRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        // The positions are stored on every tap, but only a reminder with isFollow 0 opens the
        // add-schedule screen, passing its name; tapping a followed one does nothing more.
        remindId = groupEntities.get(groupPosition).getChildren().get(childPosition).getId();
        int isFollow = groupEntities.get(groupPosition).getChildren().get(childPosition).getIsFollow();
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        LogUtils.logDebug("mRemindId==" + remindId);
        LogUtils.logDebug("status==" + isFollow);
        if (isFollow == 0) {
            Intent intent = new Intent();
            intent.putExtra("name", groupEntities.get(groupPosition).getChildren().get(childPosition).getName());
            intent.setClass(activity, CustomerDetailsAddScheduleActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Each day in remindData becomes a GroupEntity titled with its remind date, whose children
     * copy id, name, matter, remind name, times, time difference and isFollow in server order; two
     * days holding three and one reminders give groups of three and one children. The new list is
     * also stored in groupEntities.
     */
    public ArrayList<GroupEntity> buildGroups() {
        groupEntities = new ArrayList<>();
        for (int i = 0; i < remindData.size(); i++) {

            ArrayList<ChildEntity> children = new ArrayList<>();

            for (int j = 0; j < remindData.get(i).getList().size(); j++) {
                children.add(new ChildEntity(remindData.get(i).getList().get(j).getId(),
                        remindData.get(i).getList().get(j).getName(),
                        remindData.get(i).getList().get(j).getMatter(),
                        remindData.get(i).getList().get(j).getRemindName(),
                        remindData.get(i).getList().get(j).getTimes(),
                        remindData.get(i).getList().get(j).getDifTime(),
                        remindData.get(i).getList().get(j).getIsFollow()));
            }
            groupEntities.add(new GroupEntity(remindData.get(i).getRemindDate(), children));
        }
        return groupEntities;
    }

    /**
     * A missing flag reads as -1 and, like any value other than 1 or 2, is ignored.
     */
    class RemindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int flag = intent.getIntExtra("flag", -1);
            if (flag == 1) {
                // Relies on onChildClick having set remindId and the positions before this
                // broadcast; it sends the token, that id and 1.
                OkHttpUtils.postString()
                        .url(ApiUrls.BASE_URL + ApiUrls.CLIENT_EDIT_REMIND)
                        .content(new Gson().toJson(new Model.EditorCustomerRemind(PrefsUtils.getToken(),
                                remindId, 1)))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.logDebug(e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.logDebug(response);
                                // On success the stored child is marked followed in place and the
                                // adapter rebuilt from groupEntities without a refetch; an error
                                // is only logged.
                                if (response.contains("操作成功")) {
                                    groupEntities.get(groupPosition).getChildren().get(childPosition).setIsFollow(1);
                                    TabRemindFragment.this.setupAdapter("flag");
                                }
                            }
                        });
            } else if (flag == 2) {
                TabRemindFragment.this.fetchRemindList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(remindReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        mSwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipeRefresh.setColorSchemeResources(R.color.color_e64785, R.color.color_444444);
        // Setting refreshing before the fetch tells its callbacks to stop the spinner; each resume
        // installs this same listener again.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefresh.setRefreshing(true);
                refreshing = true;
                fetchRemindList();
            }
        });
    }
}
