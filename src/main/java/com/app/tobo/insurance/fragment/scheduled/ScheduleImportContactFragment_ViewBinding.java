/*
 * Binds the three views the import page uses: the constructor looks each one up in source by id,
 * checks it against the expected type and stores it in the matching target field. unbind nulls
 * those fields and drops target, so a second unbind throws IllegalStateException.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;
import com.tobo.indexrv.IndexLayout;

public class ScheduleImportContactFragment_ViewBinding implements Unbinder {
  private ScheduleImportContactFragment target;

  public ScheduleImportContactFragment_ViewBinding(ScheduleImportContactFragment target,
      View source) {
    this.target = target;

    target.mNoContacts = Utils.findRequiredViewAsType(source, R.id.no_contact, "field 'mNoContacts'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mAllContactsRv = Utils.findRequiredViewAsType(source, R.id.all_contact, "field 'mAllContactsRv'", IndexLayout.class);
  }

  @Override
  public void unbind() {
    ScheduleImportContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so any later unbind call fails at the null
    // check above.
    this.target = null;

    target.mNoContacts = null;
    target.mProgressBar = null;
    target.mAllContactsRv = null;
  }
}
