/*
 * Finds the name, ID, front-image and back-image views of a VerifyInfoActivity by id under the
 * source view and assigns them to its fields, failing if any is missing. unbind nulls those four
 * fields and then the target, so calling it a second time throws IllegalStateException.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class VerifyInfoActivity_ViewBinding<T extends VerifyInfoActivity> implements Unbinder {
    /**
     * Cleared at the end of unbind, and that null marks the bindings as already released.
     */
    protected T target;

    @UiThread
    public VerifyInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mName'", TextView.class);
        target.mID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'mID'", TextView.class);
        target.mFront = Utils.findRequiredViewAsType(source, R.id.imageFront, "field 'mFront'", ImageView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'mBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T binding = target;
        // Checking the local copy first makes a repeated unbind fail before any field is written.
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            binding.mName = null;
            binding.mID = null;
            binding.mFront = null;
            binding.mBack = null;

            target = null;
        }
    }
}
