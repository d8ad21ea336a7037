/*
 * Connects Login1Fragment to its layout. It binds the user-name field and sends clicks from that
 * field, the back view and the login view to the fragment's onClick. The listeners are debouncing,
 * so rapid repeat clicks are dropped. unbind clears the field and all three listeners, and a
 * second call throws.
 */
package com.app.tobo.insurance.fragment.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.widget.ClearEditText;

public class Login1Fragment_ViewBinding implements Unbinder {
  private Login1Fragment target;

  private View userNameView;

  private View backView;

  private View loginView;

  public Login1Fragment_ViewBinding(final Login1Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_name, "field 'mUserName' and method 'onClick'");
    target.mUserName = Utils.castView(view, R.id.user_name, "field 'mUserName'", ClearEditText.class);
    userNameView = view;
    // Tapping the user-name field also calls onClick. No case matches user_name, so nothing
    // happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field holds back or login. Their views are stored only so unbind can remove the
    // listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Login1Fragment target = this.target;
    // Once this unbind has set target to null, any later call fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;

    // Detaching each listener drops the anonymous listener's hold on the fragment.
    userNameView.setOnClickListener(null);
    userNameView = null;
    backView.setOnClickListener(null);
    backView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
