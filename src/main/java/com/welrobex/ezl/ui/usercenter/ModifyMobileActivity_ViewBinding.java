/*
 * Binds the four views of ModifyMobileActivity by resource id at construction and clears them in
 * unbind. After unbind the binding holds no reference to the activity. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.LoginView;

public class ModifyMobileActivity_ViewBinding<T extends ModifyMobileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyMobileActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if any id is absent from source or its view cannot be cast to the field's type.
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.btnCheckCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCheckCode'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.checkcode = Utils.findRequiredViewAsType(source, R.id.checkcode, "field 'checkcode'", LoginView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtMobile = null;
    target.btnCheckCode = null;
    target.btnNext = null;
    target.checkcode = null;

    this.target = null;
  }
}
