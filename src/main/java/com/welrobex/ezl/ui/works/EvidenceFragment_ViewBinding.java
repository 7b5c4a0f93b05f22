/*
 * Assigns EvidenceFragment's recyclerView from the given root by id and requires an XRecyclerView
 * there. unbind clears that field and the target, and a second call throws IllegalStateException.
 */
package com.welrobex.ezl.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.xrecyclerview.XRecyclerView;

public class EvidenceFragment_ViewBinding<T extends EvidenceFragment> implements Unbinder {
    protected T target;

    @UiThread
    public EvidenceFragment_ViewBinding(T target, View view) {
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
