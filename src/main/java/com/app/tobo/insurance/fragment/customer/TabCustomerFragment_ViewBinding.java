/*
 * Wires TabCustomerFragment's five tab buttons and its pager to the layout. For each tab, the
 * constructor finds the view, casts it into the matching field and keeps the view in a private
 * field. It also sets a click listener that forwards to target.onClick, where the view id picks
 * the page. unbind clears the target fields, removes every click listener through the kept views,
 * and throws if the bindings were already cleared.
 */
package com.app.tobo.insurance.fragment.customer;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

public class TabCustomerFragment_ViewBinding implements Unbinder {
  private TabCustomerFragment target;

  /**
   * These five hold the tab views only so unbind can detach their click listeners after the
   * target's own fields are nulled.
   */
  private View allTabView;
  private View birthdayTabView;
  private View anniversaryTabView;
  private View insuranceTabView;
  private View otherTabView;

  public TabCustomerFragment_ViewBinding(final TabCustomerFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the given description if the layout lacks the id; the cast then checks
    // that the view is an AppCompatRadioButton.
    view = Utils.findRequiredView(source, R.id.all, "field 'mAll' and method 'onClick'");
    target.mAll = Utils.castView(view, R.id.all, "field 'mAll'", AppCompatRadioButton.class);
    allTabView = view;
    // The debouncing listener filters rapid repeat clicks before passing one on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthday' and method 'onClick'");
    target.mBirthday = Utils.castView(view, R.id.birthday, "field 'mBirthday'", AppCompatRadioButton.class);
    birthdayTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anniversary, "field 'mAnniversary' and method 'onClick'");
    target.mAnniversary = Utils.castView(view, R.id.anniversary, "field 'mAnniversary'", AppCompatRadioButton.class);
    anniversaryTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance, "field 'mInsurance' and method 'onClick'");
    target.mInsurance = Utils.castView(view, R.id.insurance, "field 'mInsurance'", AppCompatRadioButton.class);
    insuranceTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'mOther' and method 'onClick'");
    target.mOther = Utils.castView(view, R.id.other, "field 'mOther'", AppCompatRadioButton.class);
    otherTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // No listener is set on the pager here; TabCustomerFragment adds its page-change listener
    // itself in initListener.
    target.mCustomerViewpager = Utils.findRequiredViewAsType(source, R.id.customer_viewpager, "field 'mCustomerViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TabCustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before anything else makes every later unbind call throw.
    this.target = null;

    target.mAll = null;
    target.mBirthday = null;
    target.mAnniversary = null;
    target.mInsurance = null;
    target.mOther = null;
    target.mCustomerViewpager = null;

    // Listeners are removed through the kept views because the target's fields are already null at
    // this point.
    allTabView.setOnClickListener(null);
    allTabView = null;
    birthdayTabView.setOnClickListener(null);
    birthdayTabView = null;
    anniversaryTabView.setOnClickListener(null);
    anniversaryTabView = null;
    insuranceTabView.setOnClickListener(null);
    insuranceTabView = null;
    otherTabView.setOnClickListener(null);
    otherTabView = null;
  }
}
