/*
 * Binds AnniversaryFragment's empty label, list and refresh layout from its inflated view by id,
 * and clears them again in unbind. It writes the fragment's fields directly, so they must keep
 * package access.
 */
package com.app.tobo.insurance.fragment.customer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

public class AnniversaryFragment_ViewBinding implements Unbinder {
  private AnniversaryFragment target;

  public AnniversaryFragment_ViewBinding(AnniversaryFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing from source or the
    // view has another type.
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", AppCompatTextView.class);
    target.mAnniversaryRv = Utils.findRequiredViewAsType(source, R.id.anniversary_rv, "field 'mAnniversaryRv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AnniversaryFragment target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmpty = null;
    target.mAnniversaryRv = null;
    target.mSwipeRefresh = null;
  }
}
