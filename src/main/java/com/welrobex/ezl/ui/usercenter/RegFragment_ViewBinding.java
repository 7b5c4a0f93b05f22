/*
 * Connects RegFragment's view fields to views in an inflated layout and later releases them. The
 * constructor looks up each id in source and casts it to the field's type, failing with an
 * exception if a view is missing or of another type. unbind nulls every field it set and then
 * clears target.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.LoginView;

public class RegFragment_ViewBinding<T extends RegFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RegFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_reg, "field 'checkBox'", CheckBox.class);
    target.txtRegService = Utils.findRequiredViewAsType(source, R.id.txt_reg_service, "field 'txtRegService'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", LoginView.class);
    target.checkcode = Utils.findRequiredViewAsType(source, R.id.checkcode, "field 'checkcode'", LoginView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LoginView.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", LoginView.class);
    target.password2 = Utils.findRequiredViewAsType(source, R.id.password2, "field 'password2'", LoginView.class);
    target.btnCheckCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCheckCode'", Button.class);
    target.btnReg = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnReg'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBox = null;
    target.txtRegService = null;
    target.mobile = null;
    target.checkcode = null;
    target.password = null;
    target.invite = null;
    target.password2 = null;
    target.btnCheckCode = null;
    target.btnReg = null;

    this.target = null;
  }
}
