/*
 * Binds CreateTeamEditorFragment's title, both inputs and its container to the fragment's fields.
 * Clicks on the back and save views go to the fragment's onClick. unbind nulls those fields,
 * removes the listeners, and throws if called twice.
 */
package com.app.tobo.insurance.fragment.me;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

public class CreateTeamEditorFragment_ViewBinding implements Unbinder {
  private CreateTeamEditorFragment target;

  private View backView;

  private View saveView;

  public CreateTeamEditorFragment_ViewBinding(final CreateTeamEditorFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call checks both that the view exists and that it has the right
    // type. A layout missing one of these ids, or using an incompatible view class, fails at
    // binding, and the message names the quoted field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
    target.mTeamNameView = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTeamNameView'", AppCompatEditText.class);
    target.mRemarksView = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'mRemarksView'", AppCompatEditText.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    // Back and save have no fields. Only their views are kept here, so unbind can detach the
    // listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Clicks go through a debouncing listener before reaching onClick, so a click that arrives too
    // soon after another is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateTeamEditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer points at the released views. Any use of
    // them must happen before unbind.
    target.mTitle = null;
    target.mTeamNameView = null;
    target.mRemarksView = null;
    target.mContainer = null;

    // Removing the listeners breaks the link from each view back to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
