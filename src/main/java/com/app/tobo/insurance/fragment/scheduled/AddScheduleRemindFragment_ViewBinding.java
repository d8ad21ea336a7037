/*
 * Binds AddScheduleRemindFragment's radio group field and routes clicks on the custom reminder
 * view to its onClick, undoing both on unbind.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

public class AddScheduleRemindFragment_ViewBinding implements Unbinder {
  private AddScheduleRemindFragment target;

  private View customRemindView;

  public AddScheduleRemindFragment_ViewBinding(final AddScheduleRemindFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view found is not a RadioGroup.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.remind_time_selector, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.custom_schedule_remind, "method 'onClick'");
    customRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its field can still be nulled after this binding drops
    // its own reference; a second call throws.
    AddScheduleRemindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;

    customRemindView.setOnClickListener(null);
    customRemindView = null;
  }
}
