/*
 * Attaches AddCustomerEditorFragment's annotated views and click handlers from a root view, and
 * detaches them again. The constructor looks up each field by id and fails with an exception
 * naming the field if the view is missing or of the wrong type. Clicks on back and save are routed
 * to target.onClick through debouncing listeners. unbind nulls every bound field and removes both
 * listeners, and it may run only once per binding.
 */
package com.app.tobo.insurance.fragment.customer;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

public class AddCustomerEditorFragment_ViewBinding implements Unbinder {
    private AddCustomerEditorFragment target;

    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View backView;
    private View saveView;

    public AddCustomerEditorFragment_ViewBinding(final AddCustomerEditorFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup checks that the view is present and casts it to the declared type; the
        // quoted text names the field in the failure message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", AppCompatTextView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", AppCompatEditText.class);
        target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneView'", AppCompatEditText.class);
        target.mIncomeView = Utils.findRequiredViewAsType(source, R.id.income, "field 'mIncomeView'", AppCompatEditText.class);
        target.mMarriageStatusView = Utils.findRequiredViewAsType(source, R.id.marriage_status, "field 'mMarriageStatusView'", RadioGroup.class);
        target.mSexView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSexView'", RadioGroup.class);
        target.mEducationView = Utils.findRequiredViewAsType(source, R.id.education, "field 'mEducationView'", RadioGroup.class);
        target.mResidentialAddressView = Utils.findRequiredViewAsType(source, R.id.residential_address, "field 'mResidentialAddressView'", AppCompatEditText.class);
        target.mWorkingAddressView = Utils.findRequiredViewAsType(source, R.id.working_address, "field 'mWorkingAddressView'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        // The debouncing listener collapses rapid repeated clicks into one call, so a quick double
        // tap on save does not post twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddCustomerEditorFragment target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        target.mTitleView = null;
        target.mNameView = null;
        target.mPhoneView = null;
        target.mIncomeView = null;
        target.mMarriageStatusView = null;
        target.mSexView = null;
        target.mEducationView = null;
        target.mResidentialAddressView = null;
        target.mWorkingAddressView = null;

        // Removing the listeners drops the references that the anonymous listener classes hold to
        // target.
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
