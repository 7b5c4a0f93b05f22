/*
 * Gives typed access to a checkbox and two text views of the item_publish_works_money layout.
 * Instances come from inflating that layout or from attaching to a tree inflated from it. A
 * subclass must find the views and pass them to the protected constructor. Overloads without a
 * component fetch the default binding component and delegate to the overloads that take one. Those
 * pass the layout id to ViewDataBinding and cast the result to this type.
 */
package com.welrobex.ezl.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrobex.ezl.R;

public abstract class ItemPublishWorksMoneyBinding extends ViewDataBinding {

    @android.support.annotation.NonNull
    public final CheckBox dgCb;

    @android.support.annotation.NonNull
    public final TextView fee;

    @android.support.annotation.NonNull
    public final TextView year;

    /**
     * The parameters run checkbox, fee, year. fee and year are both TextView, so swapping them in
     * a subclass compiles but binds each to the other's view.
     */
    protected ItemPublishWorksMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox dgCb, TextView fee, TextView year) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dgCb = dgCb;
        this.fee = fee;
        this.year = year;
    }

    @android.support.annotation.NonNull
    public static ItemPublishWorksMoneyBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPublishWorksMoneyBinding bind(@android.support.annotation.NonNull View view) {
        // Attaches to an already inflated item_publish_works_money tree, fetching the default
        // component on each call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static ItemPublishWorksMoneyBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        return (ItemPublishWorksMoneyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_publish_works_money, root, attachToRoot, component);
    }
    @android.support.annotation.NonNull
    public static ItemPublishWorksMoneyBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the returned root to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static ItemPublishWorksMoneyBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
        return (ItemPublishWorksMoneyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_publish_works_money, null, false, component);
    }
    @Deprecated
    public static ItemPublishWorksMoneyBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object component) {
        // The inherited bind takes the component before the view.
        return (ItemPublishWorksMoneyBinding)bind(component, view, R.layout.item_publish_works_money);
    }
}
