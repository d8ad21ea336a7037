/*
 * Connects ScheduleDetailsNewCustomerFragment to its layout. The constructor looks up each view by
 * id in source, assigns the typed ones to the fragment's fields, and attaches a click listener
 * that forwards every click to the fragment's onClick, which then switches on the view id. Each
 * clicked view is also held in a private field so unbind can detach its listener later. unbind
 * reverses all of this once and refuses a second call.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;

public class ScheduleDetailsNewCustomerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value afterwards marks the bindings as
   * released.
   */
  private ScheduleDetailsNewCustomerFragment target;

  /**
   * One holder per clickable view, kept only so unbind can call setOnClickListener(null) on the
   * same object.
   */
  private View viewBack;

  private View viewName;

  private View viewPhone;

  private View viewBirthday;

  private View viewMarriageStatus;

  private View viewIncome;

  private View viewEducation;

  private View viewSex;

  private View viewResidentialAddress;

  private View viewWorkingAddress;

  private View viewMore;

  private View viewMoreInfo;

  private View viewAddCustomer;

  private View viewImportCustomer;

  public ScheduleDetailsNewCustomerFragment_ViewBinding(
      final ScheduleDetailsNewCustomerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // quoted description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.name, "field 'mNameView' and method 'onClick'");
    // castView checks that the view is a SuperTextView and throws otherwise, so changing the
    // layout to another widget type fails here, at bind time.
    target.mNameView = Utils.castView(view, R.id.name, "field 'mNameView'", SuperTextView.class);
    viewName = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a double tap does not open two editors or send two add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhoneView' and method 'onClick'");
    target.mPhoneView = Utils.castView(view, R.id.phone, "field 'mPhoneView'", SuperTextView.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "field 'mSexView' and method 'onClick'");
    target.mSexView = Utils.castView(view, R.id.sex, "field 'mSexView'", SuperTextView.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthdayView' and method 'onClick'");
    target.mBirthdayView = Utils.castView(view, R.id.birthday, "field 'mBirthdayView'", SuperTextView.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.marriageStatus, "field 'mMarriageStatusView' and method 'onClick'");
    target.mMarriageStatusView = Utils.castView(view, R.id.marriageStatus, "field 'mMarriageStatusView'", SuperTextView.class);
    viewMarriageStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income, "field 'mIncomeView' and method 'onClick'");
    target.mIncomeView = Utils.castView(view, R.id.income, "field 'mIncomeView'", SuperTextView.class);
    viewIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.education, "field 'mEducationView' and method 'onClick'");
    target.mEducationView = Utils.castView(view, R.id.education, "field 'mEducationView'", SuperTextView.class);
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.residentialAddress, "field 'mResidentialAddressView' and method 'onClick'");
    target.mResidentialAddressView = Utils.castView(view, R.id.residentialAddress, "field 'mResidentialAddressView'", SuperTextView.class);
    viewResidentialAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.workingAddress, "field 'mWorkingAddressView' and method 'onClick'");
    target.mWorkingAddressView = Utils.castView(view, R.id.workingAddress, "field 'mWorkingAddressView'", SuperTextView.class);
    viewWorkingAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The more button is cast to AppCompatButton, so the layout must declare a compatible widget
    // for this id.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMoreBtn' and method 'onClick'");
    target.mMoreBtn = Utils.castView(view, R.id.more, "field 'mMoreBtn'", AppCompatButton.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The more_info layout both fills mMoreInfo and receives a click listener that forwards to
    // onClick.
    view = Utils.findRequiredView(source, R.id.more_info, "field 'mMoreInfo' and method 'onClick'");
    target.mMoreInfo = Utils.castView(view, R.id.more_info, "field 'mMoreInfo'", LinearLayout.class);
    viewMoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back, add_customer and import_customer are bound for clicks only; the fragment keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_customer, "method 'onClick'");
    viewAddCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_customer, "method 'onClick'");
    viewImportCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleDetailsNewCustomerFragment target = this.target;
    // A second unbind call finds target null and throws, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the released layout; any code
    // that touches them after unbind gets a NullPointerException.
    target.mNameView = null;
    target.mPhoneView = null;
    target.mSexView = null;
    target.mBirthdayView = null;
    target.mMarriageStatusView = null;
    target.mIncomeView = null;
    target.mEducationView = null;
    target.mResidentialAddressView = null;
    target.mWorkingAddressView = null;
    target.mMoreBtn = null;
    target.mMoreInfo = null;

    // Listeners are removed before the holders are cleared, so the views no longer point back at
    // the fragment through the anonymous listeners.
    viewName.setOnClickListener(null);
    viewName = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewMarriageStatus.setOnClickListener(null);
    viewMarriageStatus = null;
    viewIncome.setOnClickListener(null);
    viewIncome = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewResidentialAddress.setOnClickListener(null);
    viewResidentialAddress = null;
    viewWorkingAddress.setOnClickListener(null);
    viewWorkingAddress = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewMoreInfo.setOnClickListener(null);
    viewMoreInfo = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddCustomer.setOnClickListener(null);
    viewAddCustomer = null;
    viewImportCustomer.setOnClickListener(null);
    viewImportCustomer = null;
  }
}
