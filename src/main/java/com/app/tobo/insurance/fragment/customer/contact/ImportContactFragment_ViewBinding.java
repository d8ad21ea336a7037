/*
 * Binds ImportContactFragment's three views by id when constructed and clears them in unbind.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, naming the field in
 * the message.
 */
package com.app.tobo.insurance.fragment.customer.contact;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;
import com.tobo.indexrv.IndexLayout;

public class ImportContactFragment_ViewBinding implements Unbinder {
    private ImportContactFragment target;

    public ImportContactFragment_ViewBinding(ImportContactFragment target, View source) {
        this.target = target;
        target.mNoContacts = Utils.findRequiredViewAsType(source, R.id.no_contact, "field 'mNoContacts'", AppCompatTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        target.mAllContactsRv = Utils.findRequiredViewAsType(source, R.id.all_contact, "field 'mAllContactsRv'", IndexLayout.class);
    }

    @Override
    public void unbind() {
        ImportContactFragment target = this.target;
        // target is null only after an earlier unbind, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoContacts = null;
        target.mProgressBar = null;
        target.mAllContactsRv = null;
    }
}
