/*
 * Declares typed references to the views of the adapter_assoc_check row, along with static helpers
 * that inflate the layout or wrap an inflated root. Every helper goes through the data-binding
 * runtime, with the default component unless a component is given. The concrete subclass supplies
 * the views to the protected constructor, which stores them in the public final fields.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.ezl.R;

/**
 * View holder for R.layout.adapter_assoc_check: a round image, five texts and the row root.
 */
public abstract class AdapterAssocCheckBinding extends ViewDataBinding {

    @NonNull public final TextView datetimeText;
    @NonNull public final TextView despText;
    @NonNull public final ImageView image;
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView stateText;
    @NonNull public final TextView tagText;
    @NonNull public final TextView titleText;

    /**
     * Parameters are positional, so reordering them must be mirrored in
     * AdapterAssocCheckBindingImpl.
     */
    protected AdapterAssocCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView datetimeText, TextView despText, ImageView image, LinearLayout rootLayout, TextView stateText, TextView tagText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datetimeText = datetimeText;
        this.despText = despText;
        this.image = image;
        this.rootLayout = rootLayout;
        this.stateText = stateText;
        this.tagText = tagText;
        this.titleText = titleText;
    }

    /**
     * attachToRoot false keeps the inflated row detached, while root still supplies its layout
     * parameters.
     */
    @NonNull
    public static AdapterAssocCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of an adapter_assoc_check layout.
     */
    public static AdapterAssocCheckBinding bind(@NonNull View view) {
        // Uses whichever component is the runtime's default at the time of the call.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterAssocCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime's mapper builds AdapterAssocCheckBindingImpl for this layout id, which is
        // why the downcast holds.
        return (AdapterAssocCheckBinding) ViewDataBinding.<AdapterAssocCheckBinding>inflateInternal(inflater, R.layout.adapter_assoc_check, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterAssocCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterAssocCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the layout attributes on the row root are not resolved
        // against one.
        return (AdapterAssocCheckBinding) ViewDataBinding.<AdapterAssocCheckBinding>inflateInternal(inflater, R.layout.adapter_assoc_check, null, false, component);
    }

    @Deprecated
    public static AdapterAssocCheckBinding bind(@NonNull View view, @Nullable Object component) {
        // Fails with IllegalArgumentException from the mapper when the view's tag is not
        // "layout/adapter_assoc_check_0", and with RuntimeException when the view has no tag.
        return (AdapterAssocCheckBinding)bind(component, view, R.layout.adapter_assoc_check);
    }
}
