/*
 * Looks up DisSaveFileListActivity's three views by id in the given root and assigns them to its
 * fields, failing if any is missing or of the wrong type. No click handlers are attached. unbind
 * nulls all three fields and the target, and a second call throws IllegalStateException.
 */
package com.welrobex.ezl.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.xrecyclerview.XRecyclerView;

public class DisSaveFileListActivity_ViewBinding<T extends DisSaveFileListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DisSaveFileListActivity_ViewBinding(T target, View view) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.layoutPercent = Utils.findRequiredViewAsType(view, R.id.layout_percent, "field 'layoutPercent'", LinearLayout.class);
        target.uploadPercentageTextView = Utils.findRequiredViewAsType(view, R.id.uploadPercentageTextView, "field 'uploadPercentageTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.layoutPercent = null;
        target.uploadPercentageTextView = null;

        this.target = null;
    }
}
