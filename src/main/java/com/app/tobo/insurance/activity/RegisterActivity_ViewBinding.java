/*
 * Connects RegisterActivity's annotated fields and its onClick handler to the inflated layout. The
 * constructor looks up each id in source, stores the view in the matching activity field, and
 * routes six clickable views to target.onClick through debouncing listeners. unbind undoes this by
 * setting the fields to null and removing the listeners. unbind may be called only once.
 */
package com.app.tobo.insurance.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept so unbind can remove the listener attached here; the other five view fields exist for the
   * same reason.
   */
  private View getCodeView;

  private View phoneRegisterView;

  private View weChatView;

  private View phoneRegisterBackView;

  private View loginView;

  private View saveView;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different class; the
    // quoted text names the field in that error.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.mRegisterRoot = Utils.findRequiredViewAsType(source, R.id.register_container, "field 'mRegisterRoot'", RelativeLayout.class);
    target.mPhoneRegisterRoot = Utils.findRequiredViewAsType(source, R.id.phone_register_container, "field 'mPhoneRegisterRoot'", RelativeLayout.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", AppCompatEditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", AppCompatEditText.class);
    // get_code is both a field and a click target, so it is found once and cast separately.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    // Each click goes through a debouncing listener, then to the activity's single onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edit_name_et = Utils.findRequiredViewAsType(source, R.id.edit_name_et, "field 'edit_name_et'", EditText.class);
    target.mEditorNameContainer = Utils.findRequiredViewAsType(source, R.id.editor_name_container, "field 'mEditorNameContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_register, "method 'onClick'");
    phoneRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat, "method 'onClick'");
    weChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_register_back, "method 'onClick'");
    phoneRegisterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mRegisterRoot = null;
    target.mPhoneRegisterRoot = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mGetCode = null;
    target.edit_name_et = null;
    target.mEditorNameContainer = null;

    // Removing the listeners drops their references to the activity along with the views.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    phoneRegisterView.setOnClickListener(null);
    phoneRegisterView = null;
    weChatView.setOnClickListener(null);
    weChatView = null;
    phoneRegisterBackView.setOnClickListener(null);
    phoneRegisterBackView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
