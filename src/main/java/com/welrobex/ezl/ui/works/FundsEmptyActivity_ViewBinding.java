/*
 * Attaches a debounced click listener to btn_gocharge that calls FundsEmptyActivity.gocharge, and
 * binds no view fields. The button is kept in clickedView so unbind can remove the listener.
 * unbind then clears target, and a second call throws IllegalStateException.
 */
package com.welrobex.ezl.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class FundsEmptyActivity_ViewBinding<T extends FundsEmptyActivity> implements Unbinder {
    protected T target;

    private View clickedView;

    @UiThread
    public FundsEmptyActivity_ViewBinding(final T target, View view) {
        this.target = target;

        View topView = Utils.findRequiredView(view, R.id.btn_gocharge, "method 'gocharge'");
        clickedView = topView;
        topView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gocharge();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        clickedView.setOnClickListener(null);
        clickedView = null;

        this.target = null;
    }
}
