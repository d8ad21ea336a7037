/*
 * Connects CustomerDetailsActivity's views to its fields and routes taps on eighteen views to the
 * activity's single onClick(View). The constructor looks up each view by id in source, casts it
 * into the target's field where there is one, and installs a debouncing click listener. Each view
 * that gets a listener is also kept in a field of this object. unbind reverses all of this: it
 * nulls every target field, detaches each listener and drops the kept views, and it may be called
 * only once.
 */
package com.app.tobo.insurance.fragment.customer;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;
import com.app.tobo.insurance.widget.LabelsView;

/**
 * @Description 客户详情
 */
public class CustomerDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind. The listeners captured the constructor's final target parameter,
     * not this field, so they still reach the activity until they are detached.
     */
    private CustomerDetailsActivity target;

    /**
     * There is one field per view that receives a click listener, kept only so unbind can remove
     * that listener; views bound without a listener, such as the toolbar, are not held here.
     */
    private View delView;
    private View remindCompleteView;
    private View spendCompleteView;
    private View visitMoreView;
    private View infoCompleteView;
    private View phoneView;
    private View sexView;
    private View birthdayView;
    private View marriageStatusView;
    private View incomeView;
    private View educationView;
    private View residentialAddressView;
    private View workingAddressView;
    private View backView;
    private View addRemindView;
    private View addLabelsView;
    private View addSpendView;
    private View newScheduleView;

    public CustomerDetailsActivity_ViewBinding(final CustomerDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id in source and checks the type. If the view is
        // missing or of another type it throws with the quoted description, so the layout must
        // contain every id bound below.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", AppCompatTextView.class);
        target.mCustomerDetailsPolicy = Utils.findRequiredViewAsType(source, R.id.customer_details_policy, "field 'mCustomerDetailsPolicy'", AppCompatTextView.class);
        target.mCustomerDetailsLabelsView = Utils.findRequiredViewAsType(source, R.id.customer_details_labels, "field 'mCustomerDetailsLabelsView'", LabelsView.class);
        // A view that is both a field and a click target is found untyped first, cast into the
        // field, then kept in delView. The description names both uses, so a failure message says
        // which binding broke.
        View view = Utils.findRequiredView(source, R.id.del, "field 'mDel' and method 'onClick'");
        target.mDel = Utils.castView(view, R.id.del, "field 'mDel'", AppCompatImageButton.class);
        delView = view;
        // DebouncingOnClickListener skips clicks that come in right after an accepted one, so a
        // fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener passes the tapped view to the same onClick, so the activity has
                // to tell the sources apart, for example by view id.
                target.onClick(view);
            }
        });
        // The scroll view is bound as a field only; it gets no listener and no kept reference.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.remind_complete, "field 'mRemindCompleteView' and method 'onClick'");
        target.mRemindCompleteView = Utils.castView(view, R.id.remind_complete, "field 'mRemindCompleteView'", AppCompatButton.class);
        remindCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The remind views and their editors are bound without listeners; only the typed lookup
        // applies.
        target.mRemindView = Utils.findRequiredViewAsType(source, R.id.remind_view, "field 'mRemindView'", LinearLayout.class);
        target.mRemindViewEditor = Utils.findRequiredViewAsType(source, R.id.remind_view_editor, "field 'mRemindViewEditor'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.spend_complete, "field 'mSpendComplete' and method 'onClick'");
        target.mSpendComplete = Utils.castView(view, R.id.spend_complete, "field 'mSpendComplete'", AppCompatButton.class);
        spendCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mVisitSpendNum = Utils.findRequiredViewAsType(source, R.id.visit_spend_num, "field 'mVisitSpendNum'", AppCompatTextView.class);
        target.mSpendView = Utils.findRequiredViewAsType(source, R.id.spend_view, "field 'mSpendView'", LinearLayout.class);
        target.mSpendViewEditor = Utils.findRequiredViewAsType(source, R.id.spend_view_editor, "field 'mSpendViewEditor'", LinearLayout.class);
        target.mVisitView = Utils.findRequiredViewAsType(source, R.id.visit_view, "field 'mVisitView'", LinearLayout.class);
        // findRequiredView, not the typed form, is used here, so the divider may be any View
        // subtype.
        target.mVisitDivider = Utils.findRequiredView(source, R.id.visit_more_divider, "field 'mVisitDivider'");
        view = Utils.findRequiredView(source, R.id.visit_more, "field 'mVisitMore' and method 'onClick'");
        target.mVisitMore = Utils.castView(view, R.id.visit_more, "field 'mVisitMore'", AppCompatButton.class);
        visitMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The visit count label is display-only, with no listener.
        target.mVisitCountView = Utils.findRequiredViewAsType(source, R.id.visit_count, "field 'mVisitCountView'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.info_complete, "field 'mInfoComplete' and method 'onClick'");
        target.mInfoComplete = Utils.castView(view, R.id.info_complete, "field 'mInfoComplete'", AppCompatButton.class);
        infoCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // From the phone row to the working address, each row is cast to SuperTextView instead of
        // a button; the same find, cast, keep and listen steps apply.
        view = Utils.findRequiredView(source, R.id.phone, "field 'mPhoneView' and method 'onClick'");
        target.mPhoneView = Utils.castView(view, R.id.phone, "field 'mPhoneView'", SuperTextView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex, "field 'mSexView' and method 'onClick'");
        target.mSexView = Utils.castView(view, R.id.sex, "field 'mSexView'", SuperTextView.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthdayView' and method 'onClick'");
        target.mBirthdayView = Utils.castView(view, R.id.birthday, "field 'mBirthdayView'", SuperTextView.class);
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.marriageStatus, "field 'mMarriageStatusView' and method 'onClick'");
        target.mMarriageStatusView = Utils.castView(view, R.id.marriageStatus, "field 'mMarriageStatusView'", SuperTextView.class);
        marriageStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.income, "field 'mIncomeView' and method 'onClick'");
        target.mIncomeView = Utils.castView(view, R.id.income, "field 'mIncomeView'", SuperTextView.class);
        incomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.educationName, "field 'mEducationNameView' and method 'onClick'");
        target.mEducationNameView = Utils.castView(view, R.id.educationName, "field 'mEducationNameView'", SuperTextView.class);
        // The view bound to mEducationNameView is kept under the shorter name educationView, and
        // unbind detaches it by that name.
        educationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.residentialAddress, "field 'mResidentialAddressView' and method 'onClick'");
        target.mResidentialAddressView = Utils.castView(view, R.id.residentialAddress, "field 'mResidentialAddressView'", SuperTextView.class);
        residentialAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.workingAddress, "field 'mWorkingAddressView' and method 'onClick'");
        target.mWorkingAddressView = Utils.castView(view, R.id.workingAddress, "field 'mWorkingAddressView'", SuperTextView.class);
        workingAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The last five views have no field on the activity. Their descriptions mention only the
        // method, and the kept reference exists purely for unbind.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_remind, "method 'onClick'");
        addRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_labels, "method 'onClick'");
        addLabelsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_spend, "method 'onClick'");
        addSpendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Last binding. A new clickable view needs its own kept field here and a matching detach
        // in unbind, or its listener outlives the binding.
        view = Utils.findRequiredView(source, R.id.new_schedule, "method 'onClick'");
        newScheduleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Runs once: target is copied to a local, checked and nulled before anything else, so a second
     * call throws IllegalStateException rather than failing on the already-null kept views.
     */
    @Override
    public void unbind() {
        CustomerDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, activity code that runs after unbind sees null in every bound
        // field and must not touch these views.
        target.mToolbar = null;
        target.mNameView = null;
        target.mCustomerDetailsPolicy = null;
        target.mCustomerDetailsLabelsView = null;
        target.mDel = null;
        target.mScrollView = null;
        target.mRemindCompleteView = null;
        target.mRemindView = null;
        target.mRemindViewEditor = null;
        target.mSpendComplete = null;
        target.mVisitSpendNum = null;
        target.mSpendView = null;
        target.mSpendViewEditor = null;
        target.mVisitView = null;
        target.mVisitDivider = null;
        target.mVisitMore = null;
        target.mVisitCountView = null;
        target.mInfoComplete = null;
        target.mPhoneView = null;
        target.mSexView = null;
        target.mBirthdayView = null;
        target.mMarriageStatusView = null;
        target.mIncomeView = null;
        target.mEducationNameView = null;
        target.mResidentialAddressView = null;
        target.mWorkingAddressView = null;

        // Each listener is removed before its kept reference is dropped; once the field is null,
        // the view can no longer be reached to detach it.
        delView.setOnClickListener(null);
        delView = null;
        remindCompleteView.setOnClickListener(null);
        remindCompleteView = null;
        spendCompleteView.setOnClickListener(null);
        spendCompleteView = null;
        visitMoreView.setOnClickListener(null);
        visitMoreView = null;
        infoCompleteView.setOnClickListener(null);
        infoCompleteView = null;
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
        // These five views were never held by the activity, so this is the only place their
        // listeners are removed.
        backView.setOnClickListener(null);
        backView = null;
        addRemindView.setOnClickListener(null);
        addRemindView = null;
        addLabelsView.setOnClickListener(null);
        addLabelsView = null;
        addSpendView.setOnClickListener(null);
        addSpendView = null;
        newScheduleView.setOnClickListener(null);
        newScheduleView = null;
    }
}
