/*
 * Assigns JobListActivity's recyclerView from the source view by id and clears it on unbind.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class JobListActivity_ViewBinding<T extends JobListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public JobListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Clearing target at the end makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
