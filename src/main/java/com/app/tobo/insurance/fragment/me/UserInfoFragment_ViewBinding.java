/*
 * Connects UserInfoFragment's layout to its fields and clicks. The constructor looks up the seven
 * profile rows by id, casts them to SuperTextView into the fragment's fields, and gives each of
 * them plus the back and exit views a debounced listener that forwards to the fragment's onClick.
 * It keeps its own reference to each of the nine clickable views so unbind can remove their
 * listeners. unbind clears the fragment's view fields and those listeners, and calling it a second
 * time throws.
 */
package com.app.tobo.insurance.fragment.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private UserInfoFragment target;

    /**
     * Held only so unbind can remove the listeners; back and exit have no matching field in the
     * fragment.
     */
    private View viewExit;
    private View viewPhone;
    private View viewSex;
    private View viewBirthday;
    private View viewMarriageStatus;
    private View viewSignature;
    private View viewIntroduce;
    private View viewBack;
    private View viewName;

    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, naming the field and
        // method in its message, and castView throws likewise if the view is not a SuperTextView.
        view = Utils.findRequiredView(source, R.id.name, "field 'mNameView' and method 'onClick'");
        target.mNameView = Utils.castView(view, R.id.name, "field 'mNameView'", SuperTextView.class);
        viewName = view;
        // DebouncingOnClickListener drops a further click that arrives in quick succession, so a
        // double tap does not open two editors or two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Phone is bound like the other rows even though onClick returns at once for it.
        view = Utils.findRequiredView(source, R.id.phone, "field 'mPhoneView' and method 'onClick'");
        target.mPhoneView = Utils.castView(view, R.id.phone, "field 'mPhoneView'", SuperTextView.class);
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex, "field 'mSexView' and method 'onClick'");
        target.mSexView = Utils.castView(view, R.id.sex, "field 'mSexView'", SuperTextView.class);
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The birthday row's click leads to the date picker in onClick, not to an editor screen.
        view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthdayView' and method 'onClick'");
        target.mBirthdayView = Utils.castView(view, R.id.birthday, "field 'mBirthdayView'", SuperTextView.class);
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.marriage_status, "field 'mMarriageStatusView' and method 'onClick'");
        target.mMarriageStatusView = Utils.castView(view, R.id.marriage_status, "field 'mMarriageStatusView'", SuperTextView.class);
        viewMarriageStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.signature, "field 'mSignatureView' and method 'onClick'");
        target.mSignatureView = Utils.castView(view, R.id.signature, "field 'mSignatureView'", SuperTextView.class);
        viewSignature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.introduce, "field 'mIntroduceView' and method 'onClick'");
        target.mIntroduceView = Utils.castView(view, R.id.introduce, "field 'mIntroduceView'", SuperTextView.class);
        viewIntroduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Back and exit are looked up only for their clicks; no fragment field receives these
        // views.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit, "method 'onClick'");
        viewExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoFragment target = this.target;
        // A second call throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code in the fragment that uses these row fields finds null.
        target.mNameView = null;
        target.mPhoneView = null;
        target.mSexView = null;
        target.mBirthdayView = null;
        target.mMarriageStatusView = null;
        target.mSignatureView = null;
        target.mIntroduceView = null;

        // Each listener is removed before its reference is dropped, so the views can no longer
        // call into the fragment.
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
        viewSignature.setOnClickListener(null);
        viewSignature = null;
        viewIntroduce.setOnClickListener(null);
        viewIntroduce = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewExit.setOnClickListener(null);
        viewExit = null;
    }
}
