/*
 * Binds the five PasswordForgetActivity views by resource id when constructed and releases them in
 * unbind. Construction throws an exception naming the field if a view is missing or has the wrong
 * type. unbind throws IllegalStateException if the bindings were already cleared.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.LoginView;

public class PasswordForgetActivity_ViewBinding<T extends PasswordForgetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PasswordForgetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", LoginView.class);
    target.checkcode = Utils.findRequiredViewAsType(source, R.id.checkcode, "field 'checkcode'", LoginView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LoginView.class);
    target.btnCheckCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCheckCode'", Button.class);
    target.btnReg = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnReg'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding.
    target.mobile = null;
    target.checkcode = null;
    target.password = null;
    target.btnCheckCode = null;
    target.btnReg = null;

    this.target = null;
  }
}
