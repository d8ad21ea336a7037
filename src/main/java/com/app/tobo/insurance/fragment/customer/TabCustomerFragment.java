/*
 * Hosts the five customer lists in a ViewPager under a row of five radio tabs and keeps the two in
 * step. initListener fills the pager in tab order. A page-change listener re-checks and restyles
 * the tabs on each page selection, whether it comes from a swipe or from onClick, which only moves
 * the pager. Tab indexes 0 to 4 must agree in three places: the addFragment order, the
 * onPageSelected cases and the onClick cases.
 */
package com.app.tobo.insurance.fragment.customer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class TabCustomerFragment extends BaseFragment implements View.OnClickListener {

  @BindView(R.id.all)
  AppCompatRadioButton mAll;
  @BindView(R.id.birthday)
  AppCompatRadioButton mBirthday;
  @BindView(R.id.anniversary)
  AppCompatRadioButton mAnniversary;
  @BindView(R.id.insurance)
  AppCompatRadioButton mInsurance;
  @BindView(R.id.other)
  AppCompatRadioButton mOther;
  @BindView(R.id.customer_viewpager)
  ViewPager mCustomerViewpager;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tab_customer;
  }

  @Override
  protected void initData(Bundle arguments) {

  }

  @Override
  protected void initView() {
    // The page-change listener restyles only on a change of page, so the starting All tab is
    // checked and styled here directly.
    mAll.setChecked(true);
    mAll.setTextAppearance(R.style.tab_customer_item_checked);
    mCustomerViewpager.setCurrentItem(0, false);
    // With five pages, a limit of 5 covers every other page from any current one, since none is
    // more than 4 away. So all five lists are built together and none is torn down while paging.
    mCustomerViewpager.setOffscreenPageLimit(5);
  }

  @Override
  protected void initListener() {
    // The child fragment manager makes the pages belong to this fragment rather than to the
    // activity.
    TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
    // The call order fixes each page's index: All 0, Birthday 1, Anniversary 2, Insurance 3, Other
    // 4.
    adapter.addFragment(new AllCustomerFragment());
    adapter.addFragment(new BirthdayFragment());
    adapter.addFragment(new AnniversaryFragment());
    adapter.addFragment(new InsuranceFragment());
    adapter.addFragment(new OtherFragment());
    mCustomerViewpager.setAdapter(adapter);
    mCustomerViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {

      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Each case checks exactly one tab and gives only that tab the checked text style; for
        // example, reaching index 3 checks mInsurance and styles the other four as unchecked.
        switch (position) {
          case 0:
            mAll.setChecked(true);
            mBirthday.setChecked(false);
            mAnniversary.setChecked(false);
            mInsurance.setChecked(false);
            mOther.setChecked(false);
            mAll.setTextAppearance(R.style.tab_customer_item_checked);
            mBirthday.setTextAppearance(R.style.tab_customer_item_unchecked);
            mAnniversary.setTextAppearance(R.style.tab_customer_item_unchecked);
            mInsurance.setTextAppearance(R.style.tab_customer_item_unchecked);
            mOther.setTextAppearance(R.style.tab_customer_item_unchecked);
            break;
          case 1:
            mAll.setChecked(false);
            mBirthday.setChecked(true);
            mAnniversary.setChecked(false);
            mInsurance.setChecked(false);
            mOther.setChecked(false);
            mAll.setTextAppearance(R.style.tab_customer_item_unchecked);
            mBirthday.setTextAppearance(R.style.tab_customer_item_checked);
            mAnniversary.setTextAppearance(R.style.tab_customer_item_unchecked);
            mInsurance.setTextAppearance(R.style.tab_customer_item_unchecked);
            mOther.setTextAppearance(R.style.tab_customer_item_unchecked);
            break;
          case 2:
            mAll.setChecked(false);
            mBirthday.setChecked(false);
            mAnniversary.setChecked(true);
            mInsurance.setChecked(false);
            mOther.setChecked(false);
            mAll.setTextAppearance(R.style.tab_customer_item_unchecked);
            mBirthday.setTextAppearance(R.style.tab_customer_item_unchecked);
            mAnniversary.setTextAppearance(R.style.tab_customer_item_checked);
            mInsurance.setTextAppearance(R.style.tab_customer_item_unchecked);
            mOther.setTextAppearance(R.style.tab_customer_item_unchecked);
            break;
          case 3:
            mAll.setChecked(false);
            mBirthday.setChecked(false);
            mAnniversary.setChecked(false);
            mInsurance.setChecked(true);
            mOther.setChecked(false);
            mAll.setTextAppearance(R.style.tab_customer_item_unchecked);
            mBirthday.setTextAppearance(R.style.tab_customer_item_unchecked);
            mAnniversary.setTextAppearance(R.style.tab_customer_item_unchecked);
            mInsurance.setTextAppearance(R.style.tab_customer_item_checked);
            mOther.setTextAppearance(R.style.tab_customer_item_unchecked);
            break;
          case 4:
            mAll.setChecked(false);
            mBirthday.setChecked(false);
            mAnniversary.setChecked(false);
            mInsurance.setChecked(false);
            mOther.setChecked(true);
            mAll.setTextAppearance(R.style.tab_customer_item_unchecked);
            mBirthday.setTextAppearance(R.style.tab_customer_item_unchecked);
            mAnniversary.setTextAppearance(R.style.tab_customer_item_unchecked);
            mInsurance.setTextAppearance(R.style.tab_customer_item_unchecked);
            mOther.setTextAppearance(R.style.tab_customer_item_checked);
            break;
        }
      }
    });
  }

  @Override
  @OnClick
  public void onClick(View view) {
    // Only moves the pager, with no scroll animation; the tab check and style then follow from
    // onPageSelected. An unknown id does nothing.
    switch (view.getId()) {
      case R.id.all:
        mCustomerViewpager.setCurrentItem(0, false);
        break;
      case R.id.birthday:
        mCustomerViewpager.setCurrentItem(1, false);
        break;
      case R.id.anniversary:
        mCustomerViewpager.setCurrentItem(2, false);
        break;
      case R.id.insurance:
        mCustomerViewpager.setCurrentItem(3, false);
        break;
      case R.id.other:
        mCustomerViewpager.setCurrentItem(4, false);
        break;
      default:
        break;
    }
  }

  /**
   * Serves fragments in the order they were added. initListener adds all five before setAdapter,
   * so the pager sees the full count from the start.
   */
  class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    TabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int i) {
      // Indexes straight into the list; the pager asks only for indexes below getCount.
      return fragments.get(i);
    }

    void addFragment(Fragment fragment) {
      fragments.add(fragment);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }
  }
}
