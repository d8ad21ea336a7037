/*
 * Finds AllCustomerFragment's five bound views by id in the given root and stores each one,
 * type-checked, in the fragment's fields; none of them gets a listener. unbind clears those fields
 * and throws if it is called a second time.
 */
package com.app.tobo.insurance.fragment.customer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;
import com.tobo.indexrv.IndexLayout;

public class AllCustomerFragment_ViewBinding implements Unbinder {
  private AllCustomerFragment target;

  public AllCustomerFragment_ViewBinding(AllCustomerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // its error message names the field.
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", AppCompatTextView.class);
    target.mAllCustomerRv = Utils.findRequiredViewAsType(source, R.id.all_customer_index, "field 'mAllCustomerRv'", IndexLayout.class);
    target.error_root = Utils.findRequiredViewAsType(source, R.id.error_root, "field 'error_root'", RelativeLayout.class);
    target.mLoad = Utils.findRequiredViewAsType(source, R.id.load, "field 'mLoad'", AppCompatTextView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllCustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmpty = null;
    target.mAllCustomerRv = null;
    target.error_root = null;
    target.mLoad = null;
    target.mSwipeRefresh = null;
  }
}
