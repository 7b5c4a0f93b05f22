/*
 * Holds typed references to the views of the activity_header_base layout, and provides static
 * factories that either inflate that layout or wrap a view already inflated from it. The
 * constructor only stores the views it is handed, so a subclass that maps the inflated tree
 * decides which view lands in which field. Every factory ends in a ViewDataBinding helper keyed by
 * R.layout.activity_header_base. The short overloads fill in DataBindingUtil's default component
 * and forward to the longer ones. No bindable variables are declared here, so callers use this
 * type only to reach views.
 */
package com.welrobex.ezl.binding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrobex.ezl.view.MyNestedScrollView;

public abstract class ActivityHeaderBaseBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.NonNull
    public final RelativeLayout containerLayout;
    @android.support.annotation.NonNull
    public final RelativeLayout headerContainer;
    @android.support.annotation.NonNull
    public final ImageView errorImage;
    @android.support.annotation.NonNull
    public final ImageView progressImage;
    @android.support.annotation.NonNull
    public final LinearLayout errorLayout;
    @android.support.annotation.NonNull
    public final LinearLayout progressLayout;
    @android.support.annotation.NonNull
    public final MyNestedScrollView scrollView;
    @android.support.annotation.NonNull
    public final FrameLayout rootFrame;
    @android.support.annotation.NonNull
    public final RelativeLayout titleContainer;
    /**
     * _bindingComponent and _localFieldCount go straight to ViewDataBinding, where the count sizes
     * the observable slots a subclass may register. Each view argument must be non-null to honour
     * the field annotations.
     */
    protected ActivityHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout containerLayout, RelativeLayout headerContainer, ImageView errorImage, ImageView progressImage, LinearLayout errorLayout, LinearLayout progressLayout, MyNestedScrollView scrollView, FrameLayout rootFrame, RelativeLayout titleContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.headerContainer = headerContainer;
        this.errorImage = errorImage;
        this.progressImage = progressImage;
        this.errorLayout = errorLayout;
        this.progressLayout = progressLayout;
        this.scrollView = scrollView;
        this.rootFrame = rootFrame;
        this.titleContainer = titleContainer;
    }

    @android.support.annotation.NonNull
    public static ActivityHeaderBaseBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityHeaderBaseBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from activity_header_base, because the two-argument bind casts the result
     * to this type.
     */
    public static ActivityHeaderBaseBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static ActivityHeaderBaseBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        // component may be null; it is passed through to ViewDataBinding along with the fixed
        // layout id.
        return android.databinding.ViewDataBinding.inflateInternal(inflater, com.welrobex.ezl.R.layout.activity_header_base, root, attachToRoot, component);
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static ActivityHeaderBaseBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
        return android.databinding.ViewDataBinding.inflateInternal(inflater, com.welrobex.ezl.R.layout.activity_header_base, null, false, component);
    }
    @Deprecated
    public static ActivityHeaderBaseBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object component) {
        return (ActivityHeaderBaseBinding)android.databinding.ViewDataBinding.bind(component, view, com.welrobex.ezl.R.layout.activity_header_base);
    }
}
