/*
 * Connects MeFragment's six row views to its fields and to its click handler. The constructor
 * looks up each id in the source view and fails with an exception naming the field if the view is
 * missing or of the wrong type. It then stores the view and gives it a debouncing listener that
 * forwards the click to MeFragment.onClick. unbind reverses this by clearing the fragment's fields
 * and detaching the listeners, and it can run only once.
 */
package com.app.tobo.insurance.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.app.tobo.insurance.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private MeFragment target;

  /**
   * These view references are kept apart from the fragment's fields so that unbind can still
   * detach the listeners after those fields are nulled.
   */
  private View viewMe;

  private View viewTeam;

  private View viewTarget;

  private View viewStatistical;

  private View viewContact;

  private View viewFeedback;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.me, "field 'mMeView' and method 'onClick'");
    target.mMeView = Utils.castView(view, R.id.me, "field 'mMeView'", SuperTextView.class);
    viewMe = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team, "field 'mTeamView' and method 'onClick'");
    target.mTeamView = Utils.castView(view, R.id.team, "field 'mTeamView'", SuperTextView.class);
    viewTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.target, "field 'mTargetView' and method 'onClick'");
    target.mTargetView = Utils.castView(view, R.id.target, "field 'mTargetView'", SuperTextView.class);
    viewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistical, "field 'mStatisticalView' and method 'onClick'");
    target.mStatisticalView = Utils.castView(view, R.id.statistical, "field 'mStatisticalView'", SuperTextView.class);
    viewStatistical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "field 'mContactView' and method 'onClick'");
    target.mContactView = Utils.castView(view, R.id.contact, "field 'mContactView'", SuperTextView.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'mFeedbackView' and method 'onClick'");
    target.mFeedbackView = Utils.castView(view, R.id.feedback, "field 'mFeedbackView'", SuperTextView.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind finds the target null and throws, rather than silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMeView = null;
    target.mTeamView = null;
    target.mTargetView = null;
    target.mStatisticalView = null;
    target.mContactView = null;
    target.mFeedbackView = null;

    // Removing the listeners stops later clicks from reaching a fragment whose views have been
    // released.
    viewMe.setOnClickListener(null);
    viewMe = null;
    viewTeam.setOnClickListener(null);
    viewTeam = null;
    viewTarget.setOnClickListener(null);
    viewTarget = null;
    viewStatistical.setOnClickListener(null);
    viewStatistical = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}
