/*
 * Assigns the view with id recyclerView in the given root to the target RechargeRecordFragment's
 * recyclerView field, and nulls it on unbind. Because the first unbind clears target, calling
 * unbind again throws IllegalStateException.
 */
package com.welrobex.ezl.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.xrecyclerview.XRecyclerView;

public class RechargeRecordFragment_ViewBinding<T extends RechargeRecordFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RechargeRecordFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
