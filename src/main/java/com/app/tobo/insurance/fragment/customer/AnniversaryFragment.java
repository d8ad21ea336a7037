/*
 * Shows the user's customers, fetched from the server with "2" as the AllCustomer second argument,
 * in a pull-to-refresh list, and opens CustomerDetailsActivity for a tapped row. initListener
 * attaches the adapter, starts the first load, installs the click handler and registers a reload
 * receiver that onDestroy removes. loadCustomers is the one load path, used by setup, by the pull
 * listener installed in onResume and by the receiver. It either shows the empty label when no
 * usable token is stored, or posts the request and lets its callbacks fill the views. The
 * refreshing flag tells those callbacks whether a pull spinner must be stopped.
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
import android.view.View;

import butterknife.BindView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.adapter.CommonCustomerAdapter;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.CommonCustomerBean;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class AnniversaryFragment extends BaseFragment {

    /**
     * Created in initListener before the first load, because the load callback and the click
     * handler both read rows through it; positions refer to the last list given to setItems.
     */
    private CommonCustomerAdapter adapter;

    @BindView(R.id.empty)
    AppCompatTextView mEmpty;
    @BindView(R.id.anniversary_rv)
    RecyclerView mAnniversaryRv;
    /**
     * Set and registered in initListener; onDestroy unregisters it, so onDestroy relies on
     * initListener having run.
     */
    private AnniversaryReloadReceiver reloadReceiver;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anniversary;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // The layout manager and adapter are attached before loadCustomers, so a reply that
        // arrives has an adapter to fill.
        adapter = new CommonCustomerAdapter(activity);
        mAnniversaryRv.setLayoutManager(new LinearLayoutManager(activity));
        mAnniversaryRv.setAdapter(adapter);
        loadCustomers();
        adapter.setOnItemClickListener(new CommonCustomerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The row is fetched by position twice; its id becomes a string by appending ""
                // (an id of 42 gives "42") and is sent as "clientId", with the row's name under
                // "customer_name".
                String clientId = adapter.getItem(position).getId() + "";
                Intent intent = new Intent();
                intent.putExtra("customer_name", adapter.getItem(position).getName());
                intent.putExtra("clientId", clientId);
                intent.setClass(activity, CustomerDetailsActivity.class);
                activity.startActivity(intent);
            }
        });
        reloadReceiver = new AnniversaryReloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // BirthdayFragment registers for the same action string, so one broadcast reloads both
        // lists.
        intentFilter.addAction("com.tobo.app.update.customer.remind.list");
        activity.registerReceiver(reloadReceiver, intentFilter);
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    /**
     * Token gate first: an empty token or the literal "1" never reaches the network. That branch
     * stops the spinner and clears refreshing unconditionally, so a pull without a token ends at
     * once. Otherwise the request runs asynchronously and the callbacks below finish the work.
     */
    private void loadCustomers() {
        String token = PrefsUtils.getToken();
        if (StringUtil.isEmpty(token) || token.equals("1")) {
            mSwipeRefresh.setRefreshing(false);
            refreshing = false;
            // Flag 1 goes to the empty label and 0 to the list; a non-empty reply uses the reverse
            // pair.
            setViewVisibility(mEmpty, 1);
            setViewVisibility(mAnniversaryRv, 0);
        } else {
            OkHttpUtils
                    .postString()
                    .url(ApiUrls.BASE_URL + ApiUrls.CLIENT_SELECT_BY_USER_ID)
                    .content(new Gson().toJson(new Model().new AllCustomer(token, "2")))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {

                        // Called only from onResponse. A null data list leaves both views and the
                        // adapter as they were. An empty list shows the empty label but keeps the
                        // adapter's earlier items. A non-empty list replaces the adapter's items
                        // and shows the list. In every case a pending pull spinner is then
                        // stopped.
                        public void onCustomersLoaded(String response, int id) {
                            List<CommonCustomerBean.DataBean> list = new Gson().fromJson(response, CommonCustomerBean.class).getData();
                            if (list != null) {
                                if (list.size() <= 0) {
                                    setViewVisibility(mEmpty, 1);
                                    setViewVisibility(mAnniversaryRv, 0);
                                } else {
                                    adapter.setItems(list);
                                    setViewVisibility(mEmpty, 0);
                                    setViewVisibility(mAnniversaryRv, 1);
                                }
                            }
                            // Only a load begun by a pull has set the flag, so loads from setup or
                            // the receiver skip this step.
                            if (refreshing) {
                                mSwipeRefresh.setRefreshing(false);
                                refreshing = false;
                            }
                        }

                        // A failed load is told and stops a pull's spinner.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.show(activity, e.getMessage());
                            if (refreshing) {
                                mSwipeRefresh.setRefreshing(false);
                                refreshing = false;
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Delegates so that parsing and view updates stay in one method.
                            onCustomersLoaded(response, id);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity that registered the receiver in initListener; without
        // it the activity keeps a receiver that reloads this destroyed fragment.
        activity.unregisterReceiver(reloadReceiver);
    }

    /**
     * Inner, non-static class so onReceive can call the fragment's loadCustomers; it ignores the
     * intent's extras and reloads on any broadcast that matches the filter.
     */
    class AnniversaryReloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadCustomers();
            LogUtils.logDebug("AnniversaryFragment   BroadcastReceiver");
        }
    }

    /**
     * True only from a pull in onRefresh until that load ends; the no-token branch, onError and
     * the success callback reset it.
     */
    private boolean refreshing = false;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each call replaces the previous refresh listener and only one
        // is active.
        mSwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipeRefresh.setColorSchemeResources(R.color.color_e64785, R.color.color_444444);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefresh.setRefreshing(true);
                // The flag is set before loading so the callback that ends this load knows to stop
                // the spinner.
                refreshing = true;
                loadCustomers();
            }
        });
    }
}
