/*
 * Customer screen with two pages, customers and reminders, kept in sync with a tab layout, plus
 * search, add and nearby buttons. initListener builds the pages and links the pager and tabs in
 * both directions. Add depends on the stored token, and nearby on location permission.
 */
package com.app.tobo.insurance.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.activity.RegisterActivity;
import com.app.tobo.insurance.adapter.FragmentListPagerAdapter;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.fragment.customer.AddCustomerFragment;
import com.app.tobo.insurance.fragment.customer.CustomerNearActivity;
import com.app.tobo.insurance.fragment.customer.CustomerSearchActivity;
import com.app.tobo.insurance.fragment.customer.TabCustomerFragment;
import com.app.tobo.insurance.fragment.customer.TabRemindFragment;
import com.app.tobo.insurance.util.PermissionUtils;
import com.app.tobo.insurance.util.PrefsUtils;
import com.app.tobo.insurance.util.StringUtil;
import com.app.tobo.insurance.widget.SingleViewPager;

import java.util.ArrayList;
import java.util.List;

public class CustomerFragment extends BaseFragment implements View.OnClickListener {
	@BindView(R.id.search)
	AppCompatImageButton mSearch;
	@BindView(R.id.add)
	AppCompatImageButton mAdd;
	@BindView(R.id.near)
	AppCompatButton mNear;
	@BindView(R.id.title_tab)
	TabLayout mTabLayout;

	@BindView(R.id.customer_root)
	SingleViewPager mViewPager;

	/**
	 * Pages in tab order: index 0 is customers and index 1 is reminders. The list is filled in
	 * initListener.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	public static CustomerFragment newInstance() {
		return new CustomerFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_customer;
	}

	@Override
	protected void initData(Bundle arguments) {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initListener() {
		TabCustomerFragment customer = new TabCustomerFragment();
		TabRemindFragment remind = new TabRemindFragment();

		fragments.add(customer);
		fragments.add(remind);

		// The pages are hosted by getFragmentManager(), not the child fragment manager.
		FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getFragmentManager(), fragments);
		mViewPager.setAdapter(pagerAdapter);
		// With only two pages, a limit of 1 keeps the other page alive, so both stay created.
		mViewPager.setOffscreenPageLimit(1);

		// Two listeners link both directions: swiping a page moves the tab indicator, and tapping
		// a tab moves the pager.
		mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
		mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
	}

	@Override
	@OnClick({R.id.search, R.id.add, R.id.near})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.search:
				startActivity(new Intent(activity, CustomerSearchActivity.class));
				break;
			case R.id.add:
				// An empty token, or one equal to "1", opens RegisterActivity. Any other token
				// passes the add form to the parent fragment.
				if (StringUtil.isEmpty(PrefsUtils.getToken()) || PrefsUtils.getToken().equals("1")) {
					activity.startActivity(new Intent(activity, RegisterActivity.class));
				} else {
					// The cast assumes the parent is a HomeFragment. With no parent, the tap does
					// nothing.
					if (getParentFragment() != null) {
						((HomeFragment) getParentFragment()).onFragmentEvent(new AddCustomerFragment());
					}
				}
				break;
			case R.id.near:
				// Asks for coarse and fine location with request code 1. onGranted opens the
				// nearby screen, and onDenied hands off to handlePermissionDenied.
				PermissionUtils.requestPermissions(this, 1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionUtils.PermissionCallback() {
					@Override
					public void onGranted() {
						startActivity(new Intent(activity, CustomerNearActivity.class));
					}

					@Override
					public void onDenied() {
						PermissionUtils.handlePermissionDenied(activity);
					}
				});
				break;
		}
	}

}
