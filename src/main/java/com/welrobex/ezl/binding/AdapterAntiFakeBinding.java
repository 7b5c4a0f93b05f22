/*
 * Declares typed references to the views of the adapter_anti_fake row, along with the static ways
 * to obtain them. The inflate variants inflate that layout, and the bind variants wrap a root that
 * is already inflated. All of them go through the data-binding runtime with the default component
 * unless one is given. The concrete subclass locates the views and passes them to the protected
 * constructor.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.ezl.R;

/**
 * View holder for R.layout.adapter_anti_fake, shared by the three AntiFakeAdapter lists. The root
 * LinearLayout is exposed as rootLayout so a row tap can be wired.
 */
public abstract class AdapterAntiFakeBinding extends ViewDataBinding {

    @NonNull public final TextView datetimeText;
    @NonNull public final TextView despText;
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView stateText;
    @NonNull public final TextView titleText;

    /**
     * Parameters are positional, so reordering them must be mirrored in AdapterAntiFakeBindingImpl.
     */
    protected AdapterAntiFakeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView datetimeText, TextView despText, LinearLayout rootLayout, TextView stateText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datetimeText = datetimeText;
        this.despText = despText;
        this.rootLayout = rootLayout;
        this.stateText = stateText;
        this.titleText = titleText;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the row comes back
     * unattached, as a RecyclerView item must be.
     */
    @NonNull
    public static AdapterAntiFakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of an adapter_anti_fake layout.
     */
    public static AdapterAntiFakeBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterAntiFakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the mapper maps adapter_anti_fake to AdapterAntiFakeBindingImpl,
        // a subclass of this type.
        return (AdapterAntiFakeBinding) ViewDataBinding.<AdapterAntiFakeBinding>inflateInternal(inflater, R.layout.adapter_anti_fake, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterAntiFakeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterAntiFakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout attributes on the row's root have nothing to resolve
        // against.
        return (AdapterAntiFakeBinding) ViewDataBinding.<AdapterAntiFakeBinding>inflateInternal(inflater, R.layout.adapter_anti_fake, null, false, component);
    }

    @Deprecated
    public static AdapterAntiFakeBinding bind(@NonNull View view, @Nullable Object component) {
        // The runtime hands this call to the app's mapper, which throws unless the view's tag is
        // "layout/adapter_anti_fake_0".
        return (AdapterAntiFakeBinding)bind(component, view, R.layout.adapter_anti_fake);
    }
}
