/*
 * Ties OtherFragment's three view fields to its layout and releases them. The constructor finds
 * each view by id and casts it, failing when the id is absent. unbind nulls those fields and the
 * target, and calling it twice throws IllegalStateException.
 */
package com.app.tobo.insurance.fragment.customer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

public class OtherFragment_ViewBinding implements Unbinder {
  private OtherFragment target;

  public OtherFragment_ViewBinding(OtherFragment target, View source) {
    this.target = target;

    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", AppCompatTextView.class);
    target.mOtherRv = Utils.findRequiredViewAsType(source, R.id.other_rv, "field 'mOtherRv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields so a later unbind call fails the null check.
    this.target = null;

    target.mEmpty = null;
    target.mOtherRv = null;
    target.mSwipeRefresh = null;
  }
}
