/*
 * Gives typed access to the two text views of the adapter_message_system layout. Instances come
 * from inflating that layout or from attaching to a view already inflated from it. A subclass must
 * find both views and pass them to the protected constructor. Overloads without a component fetch
 * the default binding component and delegate to the overloads that take one. Those pass the layout
 * id to ViewDataBinding and cast the result to this type.
 */
package com.welrobex.ezl.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.ezl.R;

public abstract class AdapterMessageSystemBinding extends ViewDataBinding {

    @android.support.annotation.NonNull
    public final TextView txtContent;

    @android.support.annotation.NonNull
    public final TextView txtDatetime;

    /**
     * The order is content first, then datetime. Both are TextView, so a subclass that swaps them
     * compiles yet wires them backwards.
     */
    protected AdapterMessageSystemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView txtContent, TextView txtDatetime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtContent = txtContent;
        this.txtDatetime = txtDatetime;
    }

    @android.support.annotation.NonNull
    public static AdapterMessageSystemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterMessageSystemBinding bind(@android.support.annotation.NonNull View view) {
        // Works on a view tree already inflated from adapter_message_system, such as a reused row.
        // The default component is fetched on every call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static AdapterMessageSystemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        return (AdapterMessageSystemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_message_system, root, attachToRoot, component);
    }
    @android.support.annotation.NonNull
    public static AdapterMessageSystemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static AdapterMessageSystemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
        // With no parent and no attach, the returned root is detached and the caller must add it
        // to a container.
        return (AdapterMessageSystemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_message_system, null, false, component);
    }
    @Deprecated
    public static AdapterMessageSystemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object component) {
        // The inherited bind takes the component before the view.
        return (AdapterMessageSystemBinding)bind(component, view, R.layout.adapter_message_system);
    }
}
