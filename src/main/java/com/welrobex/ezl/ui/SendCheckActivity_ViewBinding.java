/*
 * Binds SendCheckActivity's six view fields to views found by id under the given root view, and
 * clears them on unbind. The constructor has to run before the activity uses those fields. unbind
 * works once per instance: it nulls target, so a second call throws.
 */
package com.welrobex.ezl.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.ActionTitleBar;

public class SendCheckActivity_ViewBinding<T extends SendCheckActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SendCheckActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the layout and these fields must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ActionTitleBar.class);
    target.etTo = Utils.findRequiredViewAsType(source, R.id.et_to, "field 'etTo'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.tvHashSn = Utils.findRequiredViewAsType(source, R.id.tv_hash_sn, "field 'tvHashSn'", TextView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etTo = null;
    target.btnSend = null;
    target.tvHashSn = null;
    target.btnSearch = null;
    target.etName = null;

    this.target = null;
  }
}
