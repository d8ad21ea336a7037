/*
 * Wires SignMatterFragment to its layout: the constructor stores the two required edit fields into
 * the fragment and routes clicks on the back and complete views to the fragment's onClick through
 * debouncing listeners. The clicked views are kept so that unbind can detach their listeners and
 * drop every reference, after which the binding cannot be used again.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

/**
 * Holds the target and the two clicked views only until unbind clears them.
 */
public class SignMatterFragment_ViewBinding implements Unbinder {
  private SignMatterFragment target;

  private View backView;

  private View completeView;

  public SignMatterFragment_ViewBinding(final SignMatterFragment target, View source) {
    this.target = target;

    View view;
    target.sign_bill_number = Utils.findRequiredViewAsType(source, R.id.sign_bill_number, "field 'sign_bill_number'", AppCompatEditText.class);
    target.sign_bill_money = Utils.findRequiredViewAsType(source, R.id.sign_bill_money, "field 'sign_bill_money'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_bill_complete, "method 'onClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignMatterFragment target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign_bill_number = null;
    target.sign_bill_money = null;

    backView.setOnClickListener(null);
    backView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
