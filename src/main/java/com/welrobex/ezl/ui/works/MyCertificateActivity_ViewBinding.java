/*
 * Binds MyCertificateActivity's list, empty-state view and tip text by id from the given root
 * view, and unbind nulls them so the activity no longer holds its views.
 */
package com.welrobex.ezl.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.xrecyclerview.XRecyclerView;

public class MyCertificateActivity_ViewBinding<T extends MyCertificateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCertificateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These lookups throw when the id is absent or the view has another type, and the message
    // names the field given in the string argument.
    target.xrv = Utils.findRequiredViewAsType(source, R.id.xrv_works, "field 'xrv'", XRecyclerView.class);
    target.ll_null = Utils.findRequiredView(source, R.id.ll_null, "field 'll_null'");
    target.txt_tips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txt_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xrv = null;
    target.ll_null = null;
    target.txt_tips = null;

    this.target = null;
  }
}
