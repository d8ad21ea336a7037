/*
 * Wires UserInfoEditorFragment to its layout. The constructor looks up the title, the four text
 * editors and the two radio groups by id and assigns them to the fragment's fields, then sends
 * clicks on back and save to its onClick. The radio groups' check listeners are not set here; the
 * fragment registers them itself in initView.
 */
package com.app.tobo.insurance.fragment.me;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

public class UserInfoEditorFragment_ViewBinding implements Unbinder {

    private UserInfoEditorFragment target;
    private View backButton;
    private View saveButton;

    public UserInfoEditorFragment_ViewBinding(final UserInfoEditorFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws, quoting its description string, when the id is
        // missing or the view is not of the given class. A layout lacking any one of these widgets
        // therefore fails during binding.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
        target.mNameEditor = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEditor'", AppCompatEditText.class);
        target.mPhoneEditor = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneEditor'", AppCompatEditText.class);
        target.mSexView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSexView'", RadioGroup.class);

        target.mMarriageStatusView = Utils.findRequiredViewAsType(source, R.id.marriage_status, "field " +
                "'mMarriageStatusView'", RadioGroup.class);

        target.mSignatureView = Utils.findRequiredViewAsType(source, R.id.signature, "field 'mSignatureView'",
                AppCompatEditText.class);

        target.mIntroduceView = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'mIntroduceView'",
                AppCompatEditText.class);

        backButton = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // Debouncing prevents a double tap from running onClick twice, which would call
        // setFragmentResult and pop twice.
        backButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        saveButton = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        saveButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {

        // Clearing the target and both click listeners frees the fragment from its views. Because
        // the fields end up null, unbind must run only once.
        target = null;
        backButton.setOnClickListener(null);
        backButton = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}
