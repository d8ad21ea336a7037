/*
 * Lists customers near the device. onCreate wires the back button and starts a single request.
 * loadNearCustomers posts the stored token and the last known location as JSON, and on a "操作成功"
 * reply showNearCustomers rebuilds the rows from the data array. After an early return or a failed
 * request, the list stays empty.
 */
package com.app.tobo.insurance.fragment.customer;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.api.ApiUrls;
import com.app.tobo.insurance.base.BaseActivity;
import com.app.tobo.insurance.bean.Model;
import com.app.tobo.insurance.util.LogUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近客户: sends the device's last known location and lists the customers the server finds
 * near it, in the order it sends them.
 */
public class CustomerNearActivity extends BaseActivity {

    /**
     * A plain vertical container: rows go straight into it with no adapter, so showing a reply
     * means replacing all of its children.
     */
    private LinearLayout mNearList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_near);
        mNearList = findViewById(R.id.near_list);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadNearCustomers();
    }

    /**
     * Opened after the location permission was granted. Logged out (token "" or "1") or with no
     * known location nothing is asked.
     */
    private void loadNearCustomers() {
        String token = PrefsUtils.getToken();
        if (StringUtil.isEmpty(token) || token.equals("1")) {
            return;
        }
        Location location = CustomerSelectAddressActivity.lastKnownLocation(this);
        if (location == null) {
            return;
        }
        // The coordinates are sent as decimal strings; a latitude of 31.2304 becomes "31.2304".
        Model.CustomerNear model = new Model.CustomerNear(token, String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()));
        OkHttpUtils.postString().url(ApiUrls.BASE_URL + ApiUrls.CLIENT_SELECT_PEOPLE_NEARBY)
                .content(new Gson().toJson(model))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that is not JSON, or lacks responseCode or the data array,
                        // raises JSONException, which is only printed. A bad entry partway through
                        // stops the loop and keeps the rows already added. Any other response code
                        // is ignored.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("操作成功".equals(jsonObject.getString("responseCode"))) {
                                showNearCustomers(jsonObject.getJSONArray("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug(e.toString());
                    }
                });
    }

    /**
     * One row per customer: the name, and the distance in kilometres below it; a tap opens the
     * customer's details.
     */
    private void showNearCustomers(JSONArray data) throws JSONException {
        // Clears earlier rows so that a reply never adds to old ones.
        mNearList.removeAllViews();
        for (int i = 0; i < data.length(); i++) {
            JSONObject customer = data.getJSONObject(i);
            // getString also turns a numeric id into text (42 becomes "42"), the same String form
            // the search screen sends as clientId.
            final String clientId = customer.getString("id");
            final String name = customer.getString("name");
            double distance = customer.getDouble("distance");

            // simple_list_item_2 gives two stacked text views: text1 gets the name and text2 the
            // distance. Locale.US keeps a dot as the decimal separator, so 1.236 shows as
            // "1.24km".
            View itemView = View.inflate(this, android.R.layout.simple_list_item_2, null);
            ((TextView) itemView.findViewById(android.R.id.text1)).setText(name);
            ((TextView) itemView.findViewById(android.R.id.text2)).setText(String.format(Locale.US, "%.2fkm", distance));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // name and clientId are final per-row copies held by this listener, so each
                    // row opens its own customer.
                    Intent intent = new Intent();
                    intent.putExtra("customer_name", name);
                    intent.putExtra("clientId", clientId);
                    intent.setClass(CustomerNearActivity.this, CustomerDetailsActivity.class);
                    startActivity(intent);
                }
            });
            mNearList.addView(itemView);
        }
    }
}
