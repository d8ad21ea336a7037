/*
 * Hosts a SubPlanFragment for the customer whose name comes in the intent's "name" extra, with a
 * status bar color chosen by API level.
 */
package com.app.tobo.insurance.fragment.customer;

import android.os.Build;
import android.os.Bundle;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseActivity;
import com.app.tobo.insurance.fragment.scheduled.SubPlanFragment;
import com.app.tobo.insurance.util.StatusBarUtil;

/**
 * @Description 客户创建日程
 */
public class CustomerDetailsAddScheduleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details_add_schedule);
        // Uses color_f9f9f9 on Android M (API 23) and later, and color_c0c0c0 on older versions.
        StatusBarUtil.setStatusBarColor(this,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? R.color.color_f9f9f9 : R.color.color_c0c0c0);
        String customerName = getIntent().getStringExtra("name");//客户姓名
        // A new SubPlanFragment is loaded into the root container only when findFragment finds
        // none, so a fragment already present is not added twice.
        if (findFragment(SubPlanFragment.class) == null) {
            loadRootFragment(R.id.customer_details_fragment_root, SubPlanFragment.newInstance(customerName));
        }
    }
}
