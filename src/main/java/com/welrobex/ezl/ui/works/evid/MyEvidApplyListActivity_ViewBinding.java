/*
 * Binds MyEvidApplyListActivity's list, empty-state view and tip text to its layout, and nulls all
 * three on unbind.
 */
package com.welrobex.ezl.ui.works.evid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.xrecyclerview.XRecyclerView;

public class MyEvidApplyListActivity_ViewBinding<T extends MyEvidApplyListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyEvidApplyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xrv = Utils.findRequiredViewAsType(source, R.id.xrv_works, "field 'xrv'", XRecyclerView.class);
    // ll_null is looked up as a plain View, so the lookup checks only that the view is present,
    // not its class.
    target.ll_null = Utils.findRequiredView(source, R.id.ll_null, "field 'll_null'");
    target.txt_tips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txt_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xrv = null;
    target.ll_null = null;
    target.txt_tips = null;

    this.target = null;
  }
}
