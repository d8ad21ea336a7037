/*
 * Connects ScheduleDetailsEditorFragment to its inflated layout: the constructor fills mEditor and
 * mTitle and routes clicks on back and save into the fragment's onClick, and unbind reverses all
 * of it.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

public class ScheduleDetailsEditorFragment_ViewBinding implements Unbinder {
  private ScheduleDetailsEditorFragment target;
  /**
   * The click views are kept only so unbind can detach their listeners; the fragment holds no
   * fields for them.
   */
  private View backView;
  private View saveView;

  /**
   * Utils.findRequiredView looks up each id in source and names the field or method in its failure message, so a
   * missing view shows which binding failed.
   */
  public ScheduleDetailsEditorFragment_ViewBinding(final ScheduleDetailsEditorFragment target, View source) {
    this.target = target;

    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", AppCompatEditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread moves on from the
    // previous one, so a fast double tap on save sends one result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleDetailsEditorFragment target = this.target;
    // Clearing target first makes a second unbind throw here rather than reach the already nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditor = null;
    target.mTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
