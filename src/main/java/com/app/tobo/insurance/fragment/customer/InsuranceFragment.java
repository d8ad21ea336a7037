/*
 * Shows one filtered list of customers in a pull-to-refresh RecyclerView and opens a customer's
 * details on tap. initListener attaches the adapter, makes the first load through loadCustomers
 * and registers a receiver for the remind-list update broadcast. onDestroy unregisters that same
 * receiver, so the two calls stay paired. The refreshing flag is shared by the pull listener set
 * in onResume and the request callbacks, so a load stops the spinner only when a pull started it.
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

public class InsuranceFragment extends BaseFragment {
    @BindView(R.id.insurance_rv)
    RecyclerView mInsuranceRv;
    @BindView(R.id.empty)
    AppCompatTextView mEmpty;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    private CommonCustomerAdapter adapter;
    /**
     * True only between a pull gesture and the end of the load it started; the first load and
     * broadcast reloads leave it false.
     */
    private boolean refreshing = false;
    /**
     * Held so onDestroy can unregister the exact instance registered in initListener.
     */
    private InsuranceRemindReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance;
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        adapter = new CommonCustomerAdapter(activity);
        mInsuranceRv.setLayoutManager(new LinearLayoutManager(activity));
        mInsuranceRv.setAdapter(adapter);
        // Called only after the adapter is created and attached, because the response callback
        // writes into it through setItems.
        loadCustomers();
        adapter.setOnItemClickListener(new CommonCustomerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The numeric id becomes a string by concatenation; the details screen gets it
                // under "clientId" and the name under "customer_name".
                String clientId = adapter.getItem(position).getId() + "";
                Intent intent = new Intent();
                intent.putExtra("customer_name", adapter.getItem(position).getName());
                intent.putExtra("clientId", clientId);
                intent.setClass(activity, CustomerDetailsActivity.class);
                activity.startActivity(intent);
            }
        });

        //创建监听广播对象
        receiver = new InsuranceRemindReceiver();
        //创建过滤器对象
        IntentFilter intentFilter = new IntentFilter();
        //添加对哪个广播进行监听
        intentFilter.addAction("com.tobo.app.update.customer.remind.list");
        //注册监听广播器
        activity.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播接收
        activity.unregisterReceiver(receiver);
    }

    /**
     * Asks the server for the customers of the saved token and updates the views from the
     * callback. A missing token, or the token "1", skips the request: the spinner is stopped and
     * the empty text shown at once.
     */
    private void loadCustomers() {
        final String token = PrefsUtils.getToken();
        if (!StringUtil.isEmpty(token) && !token.equals("1")) {
            // The body is the token plus the fixed value "3", serialised to JSON; OtherFragment
            // posts "4" to the same endpoint.
            String requestJson = new Gson().toJson(new Model().new AllCustomer(token, "3"));
            OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.CLIENT_SELECT_BY_USER_ID)
                    .content(requestJson).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed load is told and stops a pull's spinner.
                    ToastUtil.show(activity, e.getMessage());
                    if (refreshing) {
                        mSwipeRefresh.setRefreshing(false);
                        refreshing = false;
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    CommonCustomerBean common = new Gson().fromJson(response, CommonCustomerBean.class);
                    // A null data list leaves both views and the adapter as they were; only the
                    // spinner reset below still runs.
                    List<CommonCustomerBean.DataBean> customers = common.getData();
                    if (customers != null) {
                        // An empty list swaps in the empty text but does not clear the adapter, so
                        // earlier items stay in it behind the hidden list.
                        if (customers.size() <= 0) {
                            setViewVisibility(mEmpty, 1);
                            setViewVisibility(mInsuranceRv, 0);
                        } else {
                            adapter.setItems(customers);
                            setViewVisibility(mEmpty, 0);
                            setViewVisibility(mInsuranceRv, 1);
                        }
                    }
                    // Checked so that a first load or a broadcast-driven reload never touches the
                    // spinner.
                    if (refreshing) {
                        mSwipeRefresh.setRefreshing(false);
                        refreshing = false;
                    }
                }
            });
        } else {
            // Reset without checking the flag, since no callback will run to do it on this path.
            mSwipeRefresh.setRefreshing(false);
            refreshing = false;
            setViewVisibility(mEmpty, 1);
            setViewVisibility(mInsuranceRv, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; setting the refresh listener again replaces the earlier one rather
        // than adding a second.
        mSwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipeRefresh.setColorSchemeResources(R.color.color_e64785, R.color.color_444444);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks this load as pull-started, so whichever callback answers clears both the
                // spinner and the flag.
                mSwipeRefresh.setRefreshing(true);
                refreshing = true;
                loadCustomers();
            }
        });
    }

    /**
     * Reloads the list each time the remind-list update broadcast arrives, so changes made on
     * other screens show up without a pull.
     */
    class InsuranceRemindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadCustomers();
            LogUtils.logDebug("InsuranceFragment   BroadcastReceiver");
        }
    }
}
