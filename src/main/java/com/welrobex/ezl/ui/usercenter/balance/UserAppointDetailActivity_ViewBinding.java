/*
 * Binds the txtState field of a UserAppointDetailActivity to the view with id txt_state, and the
 * lookup fails if that view is missing or not a TextView. unbind clears the field and the target,
 * so it works once and a second call throws IllegalStateException.
 */
package com.welrobex.ezl.ui.usercenter.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class UserAppointDetailActivity_ViewBinding<T extends UserAppointDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserAppointDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field drops the activity's reference to the label after unbinding.
    target.txtState = null;

    this.target = null;
  }
}
