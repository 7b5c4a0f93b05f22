/*
 * Exposes the four views of the base_header_title_bar layout as final fields: an icon ImageView, a
 * body RelativeLayout, a Toolbar and a title TextView. A subclass constructor sets these fields
 * once. Every static inflate and bind overload funnels into inflateInternal or
 * ViewDataBinding.bind with that one layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The object that the library returns is cast to this type.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrobex.ezl.R;

public abstract class HeaderTitleBarBinding extends ViewDataBinding {

    @NonNull public final ImageView icon;
    @NonNull public final RelativeLayout body;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView title;

    /**
     * The views must come from the same inflated tree. The fields are final and are not reassigned
     * afterwards.
     */
    protected HeaderTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, RelativeLayout body, Toolbar toolbar, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.body = body;
        this.toolbar = toolbar;
        this.title = title;
    }

    @NonNull
    public static HeaderTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());

    }
    public static HeaderTitleBarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HeaderTitleBarBinding) ViewDataBinding.<HeaderTitleBarBinding>inflateInternal(inflater, R.layout.base_header_title_bar, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and with attachToRoot false, so the caller must add the returned
     * root view to a hierarchy itself.
     */
    @NonNull
    public static HeaderTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    @NonNull
    public static HeaderTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HeaderTitleBarBinding) ViewDataBinding.<HeaderTitleBarBinding>inflateInternal(inflater, R.layout.base_header_title_bar, null, false, component);
    }

    @Deprecated
    public static HeaderTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeaderTitleBarBinding)bind(component, view, R.layout.base_header_title_bar);
    }
}
