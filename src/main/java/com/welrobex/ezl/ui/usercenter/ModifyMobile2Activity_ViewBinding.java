/*
 * Wires the views of a ModifyMobile2Activity layout into its fields and clears them again,
 * following the Butter Knife Unbinder contract. The constructor looks each view up once by
 * resource id and casts it. unbind nulls the same fields and drops the target, so it can run only
 * once per binding.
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

public class ModifyMobile2Activity_ViewBinding<T extends ModifyMobile2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyMobile2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the field name appears in the message.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", LoginView.class);
    target.checkcode = Utils.findRequiredViewAsType(source, R.id.checkcode, "field 'checkcode'", LoginView.class);
    target.btnCheckCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCheckCode'", Button.class);
    target.btnReg = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnReg'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobile = null;
    target.checkcode = null;
    target.btnCheckCode = null;
    target.btnReg = null;

    this.target = null;
  }
}
