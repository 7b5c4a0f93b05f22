/*
 * Connects PasswordModifyActivity's three password inputs and submit button to their layout views,
 * and clears them again in unbind. Each lookup throws when the id is missing or its view has
 * another type. A second unbind throws because the target is already null.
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

public class PasswordModifyActivity_ViewBinding<T extends PasswordModifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PasswordModifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.oldpassword = Utils.findRequiredViewAsType(source, R.id.oldpassword, "field 'oldpassword'", LoginView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LoginView.class);
    target.repassword = Utils.findRequiredViewAsType(source, R.id.repassword, "field 'repassword'", LoginView.class);
    target.btnReg = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnReg'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oldpassword = null;
    target.password = null;
    target.repassword = null;
    target.btnReg = null;

    // Cleared last, so the null check above makes a repeated unbind fail instead of passing
    // silently.
    this.target = null;
  }
}
