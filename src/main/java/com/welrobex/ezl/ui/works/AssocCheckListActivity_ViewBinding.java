/*
 * Binds AssocCheckListActivity's single recyclerView field to the view with that id in the given
 * root, and fails if that view is missing or of another type. unbind clears the field and the
 * target, and it throws if called a second time.
 */
package com.welrobex.ezl.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.xrecyclerview.XRecyclerView;

public class AssocCheckListActivity_ViewBinding<T extends AssocCheckListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AssocCheckListActivity_ViewBinding(T target, View view) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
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
