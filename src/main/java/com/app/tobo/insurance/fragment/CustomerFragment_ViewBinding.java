/*
 * Binding class for CustomerFragment. It finds the five field views, casts them to their field
 * types, and routes the near, add and search buttons to onClick through debouncing listeners.
 * unbind nulls the fields, detaches the three listeners and throws if called again.
 */
package com.app.tobo.insurance.fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.widget.SingleViewPager;

public class CustomerFragment_ViewBinding implements Unbinder {
  private CustomerFragment target;

  /**
   * These button views are held only so unbind can remove their click listeners.
   */
  private View nearView;

  private View addView;

  private View searchView;

  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming this field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.near, "field 'mNear' and method 'onClick'");
    target.mNear = Utils.castView(view, R.id.near, "field 'mNear'", AppCompatButton.class);
    nearView = view;
    // The debouncing wrapper ignores rapid repeat clicks before forwarding to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onClick'");
    target.mAdd = Utils.castView(view, R.id.add, "field 'mAdd'", AppCompatImageButton.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", AppCompatImageButton.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager and tab layout are bound without listeners, because CustomerFragment links them
    // itself in initListener.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.customer_root, "field 'mViewPager'", SingleViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CustomerFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNear = null;
    target.mAdd = null;
    target.mSearch = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // into the fragment.
    nearView.setOnClickListener(null);
    nearView = null;
    addView.setOnClickListener(null);
    addView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
