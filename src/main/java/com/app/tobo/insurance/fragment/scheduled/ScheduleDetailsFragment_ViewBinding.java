/*
 * Connects ScheduleDetailsFragment to its inflated layout: the constructor fills the twelve view
 * fields and routes clicks on ten of them into the fragment's single onClick, and unbind clears
 * the fields and listeners again.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.widget.OptionItemView;

public class ScheduleDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind is detected.
   */
  private ScheduleDetailsFragment target;
  /**
   * One field per clickable view, kept only so unbind can detach the listener set on it; the
   * fragment's own fields for the same views are cleared separately.
   */
  private View backView;
  private View delView;
  private View visitNameView;
  private View mattersTypeView;
  private View visitTimeView;
  private View visitAddressView;
  private View remindTimeView;
  private View remarksView;
  private View heartView;
  private View completeView;

  public ScheduleDetailsFragment_ViewBinding(final ScheduleDetailsFragment target, View source) {
    this.target = target;

    // Each clickable view is looked up once and then cast-checked by Utils.castView, so a wrong widget type
    // in the layout fails here with the field name.
    View view = Utils.findRequiredView(source, R.id.back, "field 'mBackView' and method 'onClick'");
    target.mBackView = Utils.castView(view, R.id.back, "field 'mBackView'", AppCompatImageButton.class);
    backView = view;
    // A debouncing listener drops any click that arrives before the main thread returns to its
    // queue after the previous one, so a double tap on delete opens one dialog.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "field 'mDelView' and method 'onClick'");
    target.mDelView = Utils.castView(view, R.id.del, "field 'mDelView'", AppCompatImageButton.class);
    delView = view;
    delView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // visit_name and matters_type get listeners here as well; the fragment calls
    // setClickable(false) on them and its onClick returns at once for both ids.
    view = Utils.findRequiredView(source, R.id.visit_name, "field 'mVisitNameView' and method 'onClick'");
    target.mVisitNameView = Utils.castView(view, R.id.visit_name, "field 'mVisitNameView'", OptionItemView.class);
    visitNameView = view;
    visitNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.matters_type, "field 'mMattersTypeView' and method 'onClick'");
    target.mMattersTypeView = Utils.castView(view, R.id.matters_type, "field 'mMattersTypeView'", OptionItemView.class);
    mattersTypeView = view;
    mattersTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Visit time, address, remind time and remarks are text views bound as clickable rows; a tap
    // on each opens its picker or editor through onClick.
    view = Utils.findRequiredView(source, R.id.visit_time, "field 'mVisitTimeView' and method 'onClick'");
    target.mVisitTimeView = Utils.castView(view, R.id.visit_time, "field 'mVisitTimeView'", AppCompatTextView.class);
    visitTimeView = view;
    visitTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.visit_address, "field 'mVisitAddressView' and method 'onClick'");
    target.mVisitAddressView = Utils.castView(view, R.id.visit_address, "field 'mVisitAddressView'", AppCompatTextView.class);
    visitAddressView = view;
    visitAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_time, "field 'mRemindTimeView' and method 'onClick'");
    target.mRemindTimeView = Utils.castView(view, R.id.remind_time, "field 'mRemindTimeView'", AppCompatTextView.class);
    remindTimeView = view;
    remindTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remarks, "field 'mRemarksView' and method 'onClick'");
    target.mRemarksView = Utils.castView(view, R.id.remarks, "field 'mRemarksView'", AppCompatTextView.class);
    remarksView = view;
    remarksView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart, "field 'mHeartView' and method 'onClick'");
    target.mHeartView = Utils.castView(view, R.id.heart, "field 'mHeartView'", OptionItemView.class);
    heartView = view;
    heartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "field 'mCompleteView' and method 'onClick'");
    target.mCompleteView = Utils.castView(view, R.id.complete, "field 'mCompleteView'", AppCompatButton.class);
    completeView = view;
    completeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last two are bound as fields only, with no listener; mDivider is a plain View, so it
    // needs no typed lookup.
    target.mCompleteLayout = Utils.findRequiredViewAsType(source, R.id.complete_layout, "field 'mCompleteLayout'", RelativeLayout.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    ScheduleDetailsFragment target = this.target;
    // A second unbind fails here with a clear message rather than at the first view already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so it stops holding views from a layout that is being torn
    // down.
    target.mBackView = null;
    target.mDelView = null;
    target.mVisitNameView = null;
    target.mMattersTypeView = null;
    target.mVisitTimeView = null;
    target.mVisitAddressView = null;
    target.mRemindTimeView = null;
    target.mRemarksView = null;
    target.mHeartView = null;
    target.mCompleteView = null;
    target.mCompleteLayout = null;
    target.mDivider = null;

    // Removing each listener drops the anonymous class and its captured target, so the views no
    // longer reach the fragment.
    backView.setOnClickListener(null);
    backView = null;
    delView.setOnClickListener(null);
    delView = null;
    visitNameView.setOnClickListener(null);
    visitNameView = null;
    mattersTypeView.setOnClickListener(null);
    mattersTypeView = null;
    visitTimeView.setOnClickListener(null);
    visitTimeView = null;
    visitAddressView.setOnClickListener(null);
    visitAddressView = null;
    remindTimeView.setOnClickListener(null);
    remindTimeView = null;
    remarksView.setOnClickListener(null);
    remarksView = null;
    heartView.setOnClickListener(null);
    heartView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
