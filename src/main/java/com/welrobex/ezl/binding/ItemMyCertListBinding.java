/*
 * Gives typed access to five views of the item_my_cert_list layout: a RelativeLayout container and
 * four text views. Instances come from inflating that layout or from attaching to a tree inflated
 * from it. The protected constructor takes the views already found, so a subclass must locate them
 * first. Overloads without a component fetch the default binding component and delegate to the
 * overloads that take one. Those pass the layout id to ViewDataBinding and cast the result to this
 * type.
 */
package com.welrobex.ezl.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrobex.ezl.R;

public abstract class ItemMyCertListBinding extends ViewDataBinding {

    /**
     * llItem is a container inside the root view, not the root itself. The root is reached through
     * getRoot.
     */
    @android.support.annotation.NonNull
    public final RelativeLayout llItem;

    @android.support.annotation.NonNull
    public final TextView txtCategory;

    @android.support.annotation.NonNull
    public final TextView txtDatetime;

    @android.support.annotation.NonNull
    public final TextView txtState;

    @android.support.annotation.NonNull
    public final TextView txtTitle;

    /**
     * The four TextView parameters come in the order category, datetime, state, title, which
     * differs from the layout's id slot order. A subclass must therefore match them by name, not
     * by position.
     */
    protected ItemMyCertListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout llItem, TextView txtCategory, TextView txtDatetime, TextView txtState
        , TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llItem = llItem;
        this.txtCategory = txtCategory;
        this.txtDatetime = txtDatetime;
        this.txtState = txtState;
        this.txtTitle = txtTitle;
    }

    @android.support.annotation.NonNull
    public static ItemMyCertListBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. With attachToRoot false, the view is returned unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMyCertListBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static ItemMyCertListBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        return (ItemMyCertListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_my_cert_list, root, attachToRoot, component);
    }
    @android.support.annotation.NonNull
    public static ItemMyCertListBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the returned root to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static ItemMyCertListBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
        return (ItemMyCertListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_my_cert_list, null, false, component);
    }
    @Deprecated
    public static ItemMyCertListBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object component) {
        // The inherited bind takes the component before the view, and the cast assumes
        // item_my_cert_list maps to this type.
        return (ItemMyCertListBinding)bind(component, view, R.layout.item_my_cert_list);
    }
}
