/*
 * Wires the select_contacts and voice views to AddScheduleFragment.onClick through debouncing
 * listeners and clears those listeners on unbind; both views are required, so building the binding
 * fails if either id is missing.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

public class AddScheduleFragment_ViewBinding implements Unbinder {
  private AddScheduleFragment target;

  private View selectContactsView;

  private View voiceView;

  public AddScheduleFragment_ViewBinding(final AddScheduleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_contacts, "method 'onClick'");
    selectContactsView = view;
    // The debouncing listener drops rapid repeat taps, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice, "method 'onClick'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    selectContactsView.setOnClickListener(null);
    selectContactsView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
  }
}
