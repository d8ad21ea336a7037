/*
 * Hosts three tab fragments in the R.id.fragment_home container and switches between them from a
 * three-tab bottom bar. If no ScheduleFragment child exists, it creates new Schedule, Customer and
 * Me fragments and loads all three at once with index 0 shown. Otherwise it reuses the existing
 * children instead of adding duplicates. A tab change shows the fragment at the new index and
 * hides the one at the old index.
 */
package com.app.tobo.insurance.fragment;

import android.os.Bundle;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.widget.BottomBar;
import com.app.tobo.insurance.widget.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

public class HomeFragment extends BaseFragment {

    /**
     * Index order 0, 1, 2 must match the order in which tabs are added below, because onTabChanged
     * indexes this array with tab positions.
     */
    private BaseFragment[] fragments = new BaseFragment[3];

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initView() {

        // The ScheduleFragment child alone decides whether all three children are looked up or
        // created anew.
        BaseFragment firstFragment = findChildFragment(ScheduleFragment.class);
        if (firstFragment == null) {
            fragments[0] = ScheduleFragment.newInstance();
            fragments[1] = CustomerFragment.newInstance();
            fragments[2] = MeFragment.newInstance();

            // The 0 argument makes fragments[0] the one visible at start; the other two are loaded
            // hidden.
            loadMultipleRootFragment(R.id.fragment_home, 0,
                    fragments[0], fragments[1], fragments[2]);
        } else {
            fragments[0] = firstFragment;
            fragments[1] = findChildFragment(CustomerFragment.class);
            fragments[2] = findChildFragment(MeFragment.class);
        }

        BottomBar bottomBar = rootView.findViewById(R.id.bottom_bar);
        bottomBar.addTab(new BottomBarTab(activity, R.drawable.icon_schedule, getString(R.string.schedule)))
                .addTab(new BottomBarTab(activity, R.drawable.icon_customer, getString(R.string.customer)))
                .addTab(new BottomBarTab(activity, R.drawable.icon_me, getString(R.string.me)));
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {

            }

            @Override
            public void onTabChanged(int currentPosition, int position) {
                // Switching from tab 0 to tab 2, for example, hides fragments[0] and shows
                // fragments[2] without recreating either.
                showHideFragment(fragments[currentPosition], fragments[position]);
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Opens the given fragment through this fragment's own start, rather than from inside a tab
     * child's container.
     */
    public void onFragmentEvent(SupportFragment fragment) {
        super.start(fragment);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
