/*
 * Exposes the XRecyclerView of the fragment_works layout, along with static helpers that inflate
 * that layout or bind an existing root. Each helper goes through the data-binding runtime with the
 * default component unless one is given. The subclass finds the list and passes it to the
 * protected constructor.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.xrecyclerview.XRecyclerView;

/**
 * View holder for R.layout.fragment_works: the one list that WorksFragment fills with the header,
 * the category grid and the footer.
 */
public abstract class FragmentWorksBinding extends ViewDataBinding {

    @NonNull public final XRecyclerView worksList;

    /**
     * _localFieldCount is passed on unchanged to the runtime; the subclass passes 0.
     */
    protected FragmentWorksBinding(Object _bindingComponent, View _root, int _localFieldCount, XRecyclerView worksList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.worksList = worksList;
    }

    @NonNull
    public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a container with attachToRoot false lets a fragment's onCreateView return the
        // view and leave the attaching to the framework.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of a fragment_works layout.
     */
    public static FragmentWorksBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentWorksBinding) ViewDataBinding.<FragmentWorksBinding>inflateInternal(inflater, R.layout.fragment_works, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the layout attributes on the root LinearLayout are not resolved.
        return (FragmentWorksBinding) ViewDataBinding.<FragmentWorksBinding>inflateInternal(inflater, R.layout.fragment_works, null, false, component);
    }

    @Deprecated
    public static FragmentWorksBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper refuses any root whose tag is not "layout/fragment_works_0".
        return (FragmentWorksBinding)bind(component, view, R.layout.fragment_works);
    }
}
