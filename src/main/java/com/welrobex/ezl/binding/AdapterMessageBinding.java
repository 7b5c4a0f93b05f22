/*
 * Gives typed, direct access to six views of the adapter_message layout. Instances come either
 * from inflating that layout or from attaching to a view tree already inflated from it. The views
 * arrive through the protected constructor, so a subclass must find them before calling it.
 * Overloads without a component argument look up the library's default binding component and
 * delegate to the overloads that take one. Those overloads pass the layout id to ViewDataBinding
 * and cast the binding it returns to this type.
 */
package com.welrobex.ezl.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrobex.ezl.R;

public abstract class AdapterMessageBinding extends ViewDataBinding {

    @android.support.annotation.NonNull
    public final Button btnCheck;

    @android.support.annotation.NonNull
    public final ImageView imageView;

    @android.support.annotation.NonNull
    public final TextView tvHasCheck;

    @android.support.annotation.NonNull
    public final TextView txtContent;

    @android.support.annotation.NonNull
    public final TextView txtDatetime;

    @android.support.annotation.NonNull
    public final TextView txtHashSn;

    /**
     * The views are stored exactly as received. Four of them are TextView, so a subclass that
     * swaps two of these arguments still compiles but wires the wrong views.
     */
    protected AdapterMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCheck, ImageView imageView, TextView tvHasCheck, TextView txtContent
        , TextView txtDatetime, TextView txtHashSn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheck = btnCheck;
        this.imageView = imageView;
        this.tvHasCheck = tvHasCheck;
        this.txtContent = txtContent;
        this.txtDatetime = txtDatetime;
        this.txtHashSn = txtHashSn;
    }

    @android.support.annotation.NonNull
    public static AdapterMessageBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterMessageBinding bind(@android.support.annotation.NonNull View view) {
        // Intended for a view tree already inflated from adapter_message. The default component is
        // looked up again on every call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static AdapterMessageBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        // The cast holds only when the binding the library creates for adapter_message is this
        // type or a subclass of it; otherwise it throws ClassCastException.
        return (AdapterMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_message, root, attachToRoot, component);
    }
    @android.support.annotation.NonNull
    public static AdapterMessageBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static AdapterMessageBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
        // A null root with attach set to false gives a view with no parent, so the caller has to
        // add it to a container.
        return (AdapterMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_message, null, false, component);
    }
    @Deprecated
    public static AdapterMessageBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object component) {
        // The inherited bind takes the component first and the view second, the reverse of this
        // method's parameter order.
        return (AdapterMessageBinding)bind(component, view, R.layout.adapter_message);
    }
}
