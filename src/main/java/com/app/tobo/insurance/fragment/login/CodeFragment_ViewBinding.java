/*
 * Connects CodeFragment to its inflated layout. The constructor finds the code input, the next
 * button and the back view, stores the first two in the fragment's fields, and sends clicks on all
 * three to the fragment's onClick. unbind reverses all of this and works only once.
 */
package com.app.tobo.insurance.fragment.login;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;
import com.jkb.vcedittext.VerificationCodeEditText;

public class CodeFragment_ViewBinding implements Unbinder {
  private CodeFragment target;

  private View codeEdView;

  private View nextView;

  private View backView;

  public CodeFragment_ViewBinding(final CodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if code_ed is not in the layout, so
    // removing that id breaks binding as soon as the view is inflated.
    view = Utils.findRequiredView(source, R.id.code_ed, "field 'mVerify' and method 'onClick'");
    target.mVerify = Utils.castView(view, R.id.code_ed, "field 'mVerify'", VerificationCodeEditText.class);
    codeEdView = view;
    // Clicks on the code input also reach onClick, but its switch has no case for code_ed, so they
    // do nothing there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", AppCompatButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view only gets a listener. No fragment field holds it; it is kept here only so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeFragment target = this.target;
    // target also serves as the bound flag: the first unbind sets it to null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerify = null;
    target.mNext = null;

    // Removing each listener drops the anonymous listener's reference back to the fragment.
    codeEdView.setOnClickListener(null);
    codeEdView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
