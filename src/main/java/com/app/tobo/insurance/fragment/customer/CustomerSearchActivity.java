/*
 * Searches a local copy of the customer list. onCreate sets up the list and its row clicks, hooks
 * the text field and starts a single load. loadCustomers fetches all of the user's customers once,
 * and showMatches filters that cached list on each edit. Until the reply arrives the cache is
 * empty, so typing shows nothing. When the reply lands it applies whatever text is in the field at
 * that moment, so no request is made per keystroke.
 */
package com.app.tobo.insurance.fragment.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.adapter.AllCustomerAdapter;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseActivity;
import com.app.tobo.insurance.bean.AllCustomerBean;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.google.gson.Gson;
import com.tobo.indexrv.IndexLayout;
import com.tobo.indexrv.callback.OnItemContentClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 搜索客户: lists my customers whose name contains the typed text.
 */
public class CustomerSearchActivity extends BaseActivity {

    private AppCompatEditText mSearchText;
    private AllCustomerAdapter adapter;
    /**
     * All my customers, loaded once; the list shows the ones matching the text.
     */
    private List<AllCustomerBean.DataBean> customers = new ArrayList<AllCustomerBean.DataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_search);
        mSearchText = findViewById(R.id.search_text);
        IndexLayout searchList = findViewById(R.id.search_list);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllCustomerAdapter(this);
        searchList.setAdapter(adapter);
        searchList.setCompareMode(IndexLayout.MODE_FAST);
        // The row's bean is passed in directly, so a click opens the right customer even in a
        // filtered list. The id becomes a String for the clientId extra.
        adapter.setOnItemContentClickListener(new OnItemContentClickListener<AllCustomerBean.DataBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, AllCustomerBean.DataBean dataBean) {
                Intent intent = new Intent();
                intent.putExtra("customer_name", dataBean.getName());
                intent.putExtra("clientId", dataBean.getId() + "");
                intent.setClass(CustomerSearchActivity.this, CustomerDetailsActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only this hook is used; it runs once per edit with the final text, so each edit
            // filters the list once.
            @Override
            public void afterTextChanged(Editable s) {
                showMatches();
            }
        });

        loadCustomers();
    }

    /**
     * Loads all my customers; logged out (token "" or "1") nothing is loaded.
     */
    private void loadCustomers() {
        String token = PrefsUtils.getToken();
        if (StringUtil.isEmpty(token) || token.equals("1")) {
            return;
        }
        OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.CLIENT_SELECT_BY_USER_ID)
                .content(new Gson().toJson(new Model().new AllCustomer(token)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Gson returns null for an empty reply, hence the null check. A failed
                        // code or missing data keeps the previous cache and list.
                        AllCustomerBean bean = new Gson().fromJson(response, AllCustomerBean.class);
                        if (bean != null && "操作成功".equals(bean.getResponseCode()) && bean.getData() != null) {
                            // Swaps the cache by reference; showMatches reads this field directly.
                            customers = bean.getData();
                            showMatches();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.toString());
                    }
                });
    }

    /**
     * Shows the customers whose name contains the text in the search field.
     */
    private void showMatches() {
        // An empty field matches every name, because contains("") is always true, so the full list
        // shows right after loading.
        String text = mSearchText.getText().toString().trim();
        List<AllCustomerBean.DataBean> matches = new ArrayList<AllCustomerBean.DataBean>();
        for (AllCustomerBean.DataBean customer : customers) {
            // A plain, case-sensitive substring match: "王" matches both "王小明" and "小王". Customers
            // with no name never show.
            if (customer.getName() != null && customer.getName().contains(text)) {
                matches.add(customer);
            }
        }
        // A new list is built on every call, so filtering never changes the cached customers.
        adapter.setDatas(matches);
    }
}
