/*
 * Connects EvidenceCheckFragment's recyclerView field to the R.id.recyclerView view and clears it
 * in unbind.
 */
package com.welrobex.ezl.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.xrecyclerview.XRecyclerView;

public class EvidenceCheckFragment_ViewBinding<T extends EvidenceCheckFragment> implements Unbinder {
    protected T target;

    @UiThread
    public EvidenceCheckFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view is missing or is not an XRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
