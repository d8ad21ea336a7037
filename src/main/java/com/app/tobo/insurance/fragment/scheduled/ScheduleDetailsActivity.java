/*
 * Loads one root fragment into schedule_details_fragment_root, chosen by the integer "matter"
 * intent extra. With no extra (default -1) it shows ScheduleDetailsFragment, codes 0 to 3 show
 * ScheduleMatterFragment with that same code, 4 shows ScheduleHeartFragment, and any other value
 * loads nothing. Before creating a fragment it checks whether one of that class is already present
 * and stops if so.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.os.Build;
import android.os.Bundle;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseActivity;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.util.StatusBarUtil;

public class ScheduleDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_details);
        StatusBarUtil.setLightStatusBar(this);
        // The status bar is switched to light mode first, then one color resource is used on
        // Android 6.0 (API 23) and later and a different one below that.
        StatusBarUtil.setStatusBarColor(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? R.color.color_f9f9f9 : R.color.color_c0c0c0);

        BaseFragment baseFragment = null;
        int matter = getIntent().getIntExtra("matter", -1);
        if (matter == -1) {
            // A fragment of this class already found, as after recreation from saved state, means
            // the root is in place; loading again would add a second one on top.
            if (findFragment(ScheduleDetailsFragment.class) != null) {
                return;
            }
            baseFragment = new ScheduleDetailsFragment();

        } else if (matter == 0) {
            //增员
            if (findFragment(ScheduleMatterFragment.class) != null) {
                return;
            }
            baseFragment = ScheduleMatterFragment.newInstance(0);

        } else if (matter == 1) {
            //签单
            if (findFragment(ScheduleMatterFragment.class) != null) {
                return;
            }
            baseFragment = ScheduleMatterFragment.newInstance(1);

        } else if (matter == 2) {
            //客户服务
            if (findFragment(ScheduleMatterFragment.class) != null) {
                return;
            }
            baseFragment = ScheduleMatterFragment.newInstance(2);

        } else if (matter == 3) {
            //其他事务
            if (findFragment(ScheduleMatterFragment.class) != null) {
                return;
            }
            baseFragment = ScheduleMatterFragment.newInstance(3);

        } else if (matter == 4) {
            if (findFragment(ScheduleHeartFragment.class) != null) {
                return;
            }
            baseFragment = ScheduleHeartFragment.newInstance();
        } else {
            return;
        }

        // Reached with a non-null fragment only, since every branch that does not assign one
        // returns first.
        loadRootFragment(R.id.schedule_details_fragment_root, baseFragment);

    }
}
