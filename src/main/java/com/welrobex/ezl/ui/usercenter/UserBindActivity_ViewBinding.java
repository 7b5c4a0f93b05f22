/*
 * Finds the six form views of UserBindActivity by id and type and assigns them to its fields.
 * Click handling is not set here, because that activity wires its buttons with RxBinding in
 * loadData. unbind nulls every field and then the target, and calling it again throws.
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

public class UserBindActivity_ViewBinding<T extends UserBindActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserBindActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the expected class,
    // with the quoted field name in the message.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", LoginView.class);
    target.checkcode = Utils.findRequiredViewAsType(source, R.id.checkcode, "field 'checkcode'", LoginView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LoginView.class);
    target.btnCheckCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCheckCode'", Button.class);
    target.btnReg = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnReg'", Button.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", LoginView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target reference is already cleared after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be released while the activity object lives on.
    target.mobile = null;
    target.checkcode = null;
    target.password = null;
    target.btnCheckCode = null;
    target.btnReg = null;
    target.invite = null;

    this.target = null;
  }
}
