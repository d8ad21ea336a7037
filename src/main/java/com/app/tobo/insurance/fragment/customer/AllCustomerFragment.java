/*
 * Loads the customers of the stored token's user from the server and shows them in an indexed
 * list. The screen also has an empty view, an error panel with a reload control, and
 * pull-to-refresh. Every load goes through loadCustomers: at start, on reload taps, on pulls, and
 * whenever a registered broadcast reports a change, such as the one AddCustomerFragment sends
 * after a save. A tap on a customer either returns its name to the calling fragment or opens
 * CustomerDetailsActivity, depending on selectMode.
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
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.adapter.AllCustomerAdapter;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.bean.AllCustomerBean;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.tobo.indexrv.IndexLayout;
import com.tobo.indexrv.callback.OnItemContentClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 所有客户
 */
public class AllCustomerFragment extends BaseFragment {

    @BindView(R.id.empty)
    AppCompatTextView mEmpty;
    @BindView(R.id.all_customer_index)
    IndexLayout mAllCustomerRv;
    @BindView(R.id.error_root)
    RelativeLayout error_root;
    @BindView(R.id.load)
    AppCompatTextView mLoad;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    private AllCustomerAdapter adapter;
    private AllCustomerFragment.UpdateReceiver updateReceiver;
    /**
     * True only from a pull until the matching request finishes; it tells each path whether to
     * stop the spinner.
     */
    private boolean refreshing = false;
    /**
     * A value of 1 opens details on tap and 0 returns the name. initData overwrites it from the
     * flag argument, and Bundle.getInt yields 0 when a bundle lacks that key.
     */
    private int selectMode = 1;//默认值

    private void loadCustomers() {
        String userId = PrefsUtils.getToken();
        // An empty token or the token "1" skips the request entirely: the spinner stops and the
        // empty view is shown in place of the list.
        if (StringUtil.isEmpty(userId) || userId.equals("1")) {
            mSwipeRefresh.setRefreshing(false);
            refreshing = false;
            setViewVisibility(mEmpty, 1);
            setViewVisibility(mAllCustomerRv, 0);
        } else {
            // AllCustomer is an inner class of Model, so a Model instance is needed to create it.
            Model.AllCustomer customer = new Model().new AllCustomer(userId);
            String data = new com.google.gson.Gson().toJson(customer);
            OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.CLIENT_SELECT_BY_USER_ID)
                    .content(data)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        public void handleResponse(String response, int id) {
                            LogUtils.logDebug("AllCustomerFragment -- >  =" + response);
                            // When data is null, nothing on screen changes except the spinner.
                            // Otherwise an empty list shows the empty view, and in both cases the
                            // error panel is hidden and the adapter receives the list.
                            AllCustomerBean reply = new com.google.gson.Gson().fromJson(response, AllCustomerBean.class);
                            List<AllCustomerBean.DataBean> beans = reply.getData();
                            if (beans != null) {
                                if (beans.size() > 0) {
                                    setViewVisibility(mEmpty, 0);
                                    setViewVisibility(mAllCustomerRv, 1);
                                } else {
                                    setViewVisibility(mEmpty, 1);
                                    setViewVisibility(mAllCustomerRv, 0);
                                }
                                setViewVisibility(error_root, 0);
                                adapter.setDatas(beans);
                            }
                            if (refreshing) {
                                mSwipeRefresh.setRefreshing(false);
                                refreshing = false;
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.logDebug(e.toString());
                            // A failed request shows the error panel and stops a pull's spinner.
                            setViewVisibility(error_root, 1);
                            if (refreshing) {
                                mSwipeRefresh.setRefreshing(false);
                                refreshing = false;
                            }
                        }
                    });
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_customer;
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            selectMode = bundle.getInt("flag");
        }
    }

    @Override
    protected void initView() {
        mAllCustomerRv.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new AllCustomerAdapter(activity);
        mAllCustomerRv.setAdapter(adapter);
        mAllCustomerRv.setOverlayStyle_MaterialDesign(R.color.color_e64785);
        mAllCustomerRv.setCompareMode(IndexLayout.MODE_FAST);

        //点击事件处理接口
        CustomerClickListener listener = new CustomerClickListener();
        adapter.setOnItemContentClickListener(listener);

        // The reload control reruns the same request without setting refreshing, so no spinner is
        // involved.
        mLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCustomers();
            }
        });
    }

    @Override
    protected void initListener() {
        loadCustomers();
        // 注册广播
        updateReceiver = new AllCustomerFragment.UpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tobo.app.update.customer");
        intentFilter.addAction("com.tobo.app.update.customer.remind.list");
        activity.registerReceiver(updateReceiver, intentFilter);
    }

    class CustomerClickListener implements OnItemContentClickListener<AllCustomerBean.DataBean> {
        @Override
        public void onItemClick(View view, int section, int position, AllCustomerBean.DataBean dataBean) {
            // Result code 200, with customer_name in the bundle, goes back to whichever fragment
            // started this one for a result; this fragment is then popped.
            if (selectMode == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("customer_name", dataBean.getName());
                setFragmentResult(200, bundle);
                pop();
            } else {
                // Concatenating with an empty string turns the id into text for the clientId
                // extra.
                String clientId = dataBean.getId() + "";
                Intent intent = new Intent();
                intent.putExtra("customer_name", dataBean.getName());
                intent.putExtra("clientId", clientId);
                intent.setClass(activity, CustomerDetailsActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadCustomers();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(updateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        mSwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipeRefresh.setColorSchemeResources(R.color.color_e64785, R.color.color_444444);
        // The listener is set again on every resume and replaces the previous one.
        // setRefreshing(true) keeps the spinner up until a response or error callback clears it.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefresh.setRefreshing(true);
                refreshing = true;
                loadCustomers();
            }
        });
    }
}
