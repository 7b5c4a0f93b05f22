/*
 * Binds MyEvidenceListActivity's single list view and clears it on unbind; findRequiredViewAsType
 * throws if recyclerView is missing or is not an XRecyclerView.
 */
package com.welrobex.ezl.ui.works.evid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.xrecyclerview.XRecyclerView;

public class MyEvidenceListActivity_ViewBinding<T extends MyEvidenceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyEvidenceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
