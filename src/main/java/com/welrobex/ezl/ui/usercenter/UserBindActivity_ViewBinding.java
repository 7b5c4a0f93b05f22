package com.welrobex.ezl.ui.usercenter;

import android.support.annotation.i;
import android.support.annotation.r0;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.d_2;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.LoginView;

/**
 * Binds three input views and two buttons for UserBindActivity. No click listeners are set here;
 * the activity subscribes to its buttons itself.
 */
public class UserBindActivity_ViewBinding<T extends UserBindActivity> implements Unbinder {
  protected T target;

  @r0
  public UserBindActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mobile = d_2.c(source, R.id.mobile, "field 'mobile'", LoginView.class);
    target.checkcode = d_2.c(source, R.id.checkcode, "field 'checkcode'", LoginView.class);
    target.password = d_2.c(source, R.id.password, "field 'password'", LoginView.class);
    target.btnCheckCode = d_2.c(source, R.id.btn_code, "field 'btnCheckCode'", Button.class);
    target.btnReg = d_2.c(source, R.id.btn_register, "field 'btnReg'", Button.class);
    target.invite = d_2.c(source, R.id.invite, "field 'invite'", LoginView.class);
  }

  @Override
  @i
  public void a() {
    // Nulls all six fields and then the target. A second call throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobile = null;
    target.checkcode = null;
    target.password = null;
    target.btnCheckCode = null;
    target.btnReg = null;
    target.invite = null;

    this.target = null;
  }
}
