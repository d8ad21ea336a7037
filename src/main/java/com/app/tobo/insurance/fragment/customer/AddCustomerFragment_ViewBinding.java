/*
 * Connects AddCustomerFragment to its inflated layout. The constructor finds each view by id,
 * stores it in the fragment's matching field and routes its clicks to the fragment's single
 * onClick method. The binding keeps its own reference to every view it gave a listener, so unbind
 * can detach those listeners later. unbind clears both the fragment's fields and the listeners,
 * and it may run only once per binding.
 */
package com.app.tobo.insurance.fragment.customer;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;

public class AddCustomerFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * cleared.
   */
  private AddCustomerFragment target;

  /**
   * Each of these View fields mirrors a view that received a click listener. They are kept so
   * unbind can remove the listeners after the fragment's own fields have been nulled.
   */
  private View nameView;

  private View phoneView;

  private View sexView;

  private View birthdayView;

  private View marriageStatusView;

  private View incomeView;

  private View educationView;

  private View residentialAddressView;

  private View workingAddressView;

  private View moreView;

  private View moreInfoView;

  private View importCustomerView;

  private View backView;

  private View addCustomerView;

  /**
   * source is the root view to search. Every id below must be present in it, so a layout that
   * lacks any one of them makes construction fail.
   */
  public AddCustomerFragment_ViewBinding(final AddCustomerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error. castView then throws if the view is not a SuperTextView.
    view = Utils.findRequiredView(source, R.id.name, "field 'mNameView' and method 'onClick'");
    target.mNameView = Utils.castView(view, R.id.name, "field 'mNameView'", SuperTextView.class);
    nameView = view;
    // DebouncingOnClickListener drops clicks that follow each other too closely; doClick then
    // hands the view to onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhoneView' and method 'onClick'");
    target.mPhoneView = Utils.castView(view, R.id.phone, "field 'mPhoneView'", SuperTextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "field 'mSexView' and method 'onClick'");
    target.mSexView = Utils.castView(view, R.id.sex, "field 'mSexView'", SuperTextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthdayView' and method 'onClick'");
    target.mBirthdayView = Utils.castView(view, R.id.birthday, "field 'mBirthdayView'", SuperTextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.marriageStatus, "field 'mMarriageStatusView' and method 'onClick'");
    target.mMarriageStatusView = Utils.castView(view, R.id.marriageStatus, "field 'mMarriageStatusView'", SuperTextView.class);
    marriageStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income, "field 'mIncomeView' and method 'onClick'");
    target.mIncomeView = Utils.castView(view, R.id.income, "field 'mIncomeView'", SuperTextView.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.education, "field 'mEducationView' and method 'onClick'");
    target.mEducationView = Utils.castView(view, R.id.education, "field 'mEducationView'", SuperTextView.class);
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.residentialAddress, "field 'mResidentialAddressView' and method 'onClick'");
    target.mResidentialAddressView = Utils.castView(view, R.id.residentialAddress, "field 'mResidentialAddressView'", SuperTextView.class);
    residentialAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.workingAddress, "field 'mWorkingAddressView' and method 'onClick'");
    target.mWorkingAddressView = Utils.castView(view, R.id.workingAddress, "field 'mWorkingAddressView'", SuperTextView.class);
    workingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'mMoreBtn' and method 'onClick'");
    target.mMoreBtn = Utils.castView(view, R.id.more, "field 'mMoreBtn'", AppCompatButton.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    // The more_info panel also gets a click listener, but onClick has no case for its id, so a tap
    // on it passes through the switch without effect.
    view = Utils.findRequiredView(source, R.id.more_info, "field 'mMoreInfo' and method 'onClick'");
    target.mMoreInfo = Utils.castView(view, R.id.more_info, "field 'mMoreInfo'", LinearLayout.class);
    moreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_customer, "field 'mImportContact' and method 'onClick'");
    target.mImportContact = Utils.castView(view, R.id.import_customer, "field 'mImportContact'", AppCompatButton.class);
    importCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    // back and add_customer are bound only for clicks; the fragment has no field for either of
    // them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_customer, "method 'onClick'");
    addCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears fields first and listeners second, using the local copy of target because this.target
   * is nulled before any field is touched.
   */
  @Override
  public void unbind() {
    AddCustomerFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any use of these fields before the next bind hits null.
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
    target.mImportContact = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the fragment.
    nameView.setOnClickListener(null);
    nameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    marriageStatusView.setOnClickListener(null);
    marriageStatusView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    educationView.setOnClickListener(null);
    educationView = null;
    residentialAddressView.setOnClickListener(null);
    residentialAddressView = null;
    workingAddressView.setOnClickListener(null);
    workingAddressView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;
    importCustomerView.setOnClickListener(null);
    importCustomerView = null;
    backView.setOnClickListener(null);
    backView = null;
    addCustomerView.setOnClickListener(null);
    addCustomerView = null;
  }
}
