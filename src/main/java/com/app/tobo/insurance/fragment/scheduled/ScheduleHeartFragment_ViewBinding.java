/*
 * Connects ScheduleHeartFragment to its layout. et_heart is looked up and cast to
 * AppCompatEditText into mHeartView, and the complete, back and voice views each get a debounced
 * listener that forwards clicks to the fragment's onClick. Those three views are kept so unbind
 * can remove their listeners; unbind also clears mHeartView and throws if it is called a second
 * time.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

public class ScheduleHeartFragment_ViewBinding implements Unbinder {
  private ScheduleHeartFragment target;

  private View viewComplete;

  private View viewBack;

  private View viewVoice;

  public ScheduleHeartFragment_ViewBinding(final ScheduleHeartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, and throws IllegalStateException if the
    // id is missing or the widget type differs.
    target.mHeartView = Utils.findRequiredViewAsType(source, R.id.et_heart, "field 'mHeartView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.complete, "method 'onClick'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice, "method 'onClick'");
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleHeartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeartView = null;

    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
  }
}
