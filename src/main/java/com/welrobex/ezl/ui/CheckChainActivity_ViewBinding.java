/*
 * Connects CheckChainActivity's three view fields to views found by id in the given root, and
 * clears them again on unbind.
 */
package com.welrobex.ezl.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.ActionTitleBar;

public class CheckChainActivity_ViewBinding<T extends CheckChainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckChainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field, e.g. 'btnSubmit'.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvHashSn = Utils.findRequiredViewAsType(source, R.id.tv_hash_sn, "field 'tvHashSn'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ActionTitleBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSubmit = null;
    target.tvHashSn = null;
    target.titleBar = null;

    this.target = null;
  }
}
