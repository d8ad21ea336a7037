/*
 * Binding class for AnalysisFragment. The constructor finds the four field views in the source
 * view and casts them to their field types. It also routes the month label and the back button to
 * the fragment's onClick through debouncing listeners. unbind clears these fields and listeners
 * and works only once.
 */
package com.app.tobo.insurance.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.widget.CircleProgressBar;
import com.app.tobo.insurance.widget.SegmentControl;

public class AnalysisFragment_ViewBinding implements Unbinder {
  private AnalysisFragment target;

  /**
   * The back and month views are kept only so unbind can remove their listeners; back has no field
   * in the fragment.
   */
  private View backView;

  private View selectMonthView;

  public AnalysisFragment_ViewBinding(final AnalysisFragment target, View source) {
    this.target = target;

    View view;
    target.mSegmentTab = Utils.findRequiredViewAsType(source, R.id.segment, "field 'mSegmentTab'", SegmentControl.class);
    target.premium = Utils.findRequiredViewAsType(source, R.id.premium, "field 'premium'", CircleProgressBar.class);
    // A required lookup fails with an error naming this field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.select_month, "field 'mSelectMonth' and method 'onClick'");
    target.mSelectMonth = Utils.castView(view, R.id.select_month, "field 'mSelectMonth'", TextView.class);
    selectMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", CircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AnalysisFragment target = this.target;
    // target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegmentTab = null;
    target.premium = null;
    target.mSelectMonth = null;
    target.amount = null;

    selectMonthView.setOnClickListener(null);
    selectMonthView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
