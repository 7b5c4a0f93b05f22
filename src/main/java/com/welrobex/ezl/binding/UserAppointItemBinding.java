/*
 * Typed access to the adapter_user_appoint layout. A subclass constructor stores its
 * RelativeLayout root and four TextViews (title, desp, datetime, state) in final fields. The
 * static inflate overloads add the default component and, for the one-argument form, a null parent
 * with attachToRoot false. They then call inflateInternal with R.layout.adapter_user_appoint. bind
 * resolves an already inflated view through ViewDataBinding.bind with the same layout id.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrobex.ezl.R;

public abstract class UserAppointItemBinding extends ViewDataBinding {

    /**
     * This is the same view as the binding's root, exposed with the RelativeLayout type.
     */
    @NonNull public final RelativeLayout root;
    @NonNull public final TextView datetime;
    @NonNull public final TextView desp;
    @NonNull public final TextView state;
    @NonNull public final TextView title;

    /**
     * The parameter root is the RelativeLayout for the field of the same name, while _root is the
     * view handed to the base class. The subclass shown passes the mapped root view for both.
     */
    protected UserAppointItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root, TextView datetime, TextView desp, TextView state, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.datetime = datetime;
        this.desp = desp;
        this.state = state;
        this.title = title;
    }

    @NonNull
    public static UserAppointItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());

    }
    public static UserAppointItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserAppointItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (UserAppointItemBinding) ViewDataBinding.<UserAppointItemBinding>inflateInternal(inflater, R.layout.adapter_user_appoint, root, attachToRoot, component);
    }

    @NonNull
    public static UserAppointItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    @NonNull
    public static UserAppointItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (UserAppointItemBinding) ViewDataBinding.<UserAppointItemBinding>inflateInternal(inflater, R.layout.adapter_user_appoint, null, false, component);
    }

    @Deprecated
    public static UserAppointItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserAppointItemBinding)bind(component, view, R.layout.adapter_user_appoint);
    }
}
