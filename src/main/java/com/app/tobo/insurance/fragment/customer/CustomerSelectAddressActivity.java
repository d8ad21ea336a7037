package com.app.tobo.insurance.fragment.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseActivity;
import com.app.tobo.insurance.util.ToastUtil;

/**
 * Address picker for customers and visits: the typed address is returned with result code 200,
 * "address" and the Bundle "LAT" holding the device's last known "Lat"/"Lng" (0.0 each if none).
 * The optional String extra "flag" ("residentialAddress" or "workingAddress") names the address.
 */
public class CustomerSelectAddressActivity extends BaseActivity {

    private AppCompatEditText mAddressView;
    /**
     * Also used as the toast text when confirming an empty address.
     */
    private String hint = "请输入";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_select_address);
        mAddressView = findViewById(R.id.et_address);

        String flag = getIntent().getStringExtra("flag");
        if ("residentialAddress".equals(flag)) {
            hint = "请输入居住地址";
        } else if ("workingAddress".equals(flag)) {
            hint = "请输入工作地址";
        }
        mAddressView.setHint(hint);

        // Leaving without confirming returns no result.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = mAddressView.getText().toString().trim();
                // Input of only spaces counts as empty after trim.
                if (address.isEmpty()) {
                    ToastUtil.show(CustomerSelectAddressActivity.this, hint);
                    return;
                }
                returnAddress(address);
            }
        });
    }

    private void returnAddress(String address) {
        // Stays at 0.0/0.0 without a location, and the address is returned anyway.
        double latitude = 0.0;
        double longitude = 0.0;
        Location location = lastKnownLocation(this);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        Bundle coordinates = new Bundle();
        coordinates.putDouble("Lat", latitude);
        coordinates.putDouble("Lng", longitude);
        Intent data = new Intent();
        data.putExtra("address", address);
        data.putExtra("LAT", coordinates);
        setResult(200, data);
        finish();
    }

    /**
     * The device's last known location, from GPS or else the network; null when there is none.
     */
    @SuppressLint("MissingPermission")
    static Location lastKnownLocation(Context context) {
        // Callers must already hold a location permission, because the lint check is silenced.
        // Without the grant, getLastKnownLocation throws SecurityException at runtime. The method
        // is static and package-private so CustomerNearActivity shares this lookup.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
