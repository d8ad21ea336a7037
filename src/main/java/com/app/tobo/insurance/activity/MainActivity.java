/*
 * Main screen shown after launch: it inflates the activity layout and puts HomeFragment into its
 * container as the root fragment.
 */
package com.app.tobo.insurance.activity;

import android.os.Bundle;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseActivity;
import com.app.tobo.insurance.fragment.HomeFragment;

/**
 * Main screen: hosts HomeFragment with the schedule, customer and me tabs.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation such as rotation, the restored HomeFragment is found here, so a
        // second one is only loaded when none exists.
        if (findFragment(HomeFragment.class) == null) {
            loadRootFragment(R.id.fl_container, new HomeFragment());
        }
    }
}
