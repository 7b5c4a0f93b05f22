/*
 * Gives typed access to the views of the activity_works_author_add layout through final fields
 * that a subclass constructor fills once. Every static inflate and bind overload ends in
 * inflateInternal or ViewDataBinding.bind with R.layout.activity_works_author_add. The
 * three-argument inflate, the one-argument inflate and the one-argument bind first add
 * DataBindingUtil.getDefaultComponent() and pass it to the overloads that take a component.
 * Callers then read the view fields directly, and the class holds no other state.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.EditViewItem;

public abstract class AuthorAddBinding extends ViewDataBinding {

    @NonNull public final EditViewItem city;
    @NonNull public final EditViewItem idType;
    @NonNull public final EditText idNo;
    @NonNull public final EditViewItem isFamous;
    @NonNull public final LinearLayout countryLayout;
    @NonNull public final EditText overseasCountry;
    @NonNull public final EditViewItem province;
    @NonNull public final EditViewItem country;
    @NonNull public final EditText userName;
    @NonNull public final EditViewItem userType;

    /**
     * Only subclasses call this. Each view argument must already come from the inflated tree,
     * because the fields are final, marked NonNull and never reassigned.
     */
    protected AuthorAddBinding(Object _bindingComponent, View _root, int _localFieldCount, EditViewItem city, EditViewItem idType, EditText idNo, EditViewItem isFamous, LinearLayout countryLayout, EditText overseasCountry, EditViewItem province, EditViewItem country, EditText userName, EditViewItem userType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.city = city;
        this.idType = idType;
        this.idNo = idNo;
        this.isFamous = isFamous;
        this.countryLayout = countryLayout;
        this.overseasCountry = overseasCountry;
        this.province = province;
        this.country = country;
        this.userName = userName;
        this.userType = userType;
    }

    /**
     * When attachToRoot is false and root is non-null, LayoutInflater still uses root to build the
     * layout params of the new root view, but it does not add the view to root.
     */
    @NonNull
    public static AuthorAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());

    }
    public static AuthorAddBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AuthorAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AuthorAddBinding) ViewDataBinding.<AuthorAddBinding>inflateInternal(inflater, R.layout.activity_works_author_add, root, attachToRoot, component);
    }

    @NonNull
    public static AuthorAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    @NonNull
    public static AuthorAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AuthorAddBinding) ViewDataBinding.<AuthorAddBinding>inflateInternal(inflater, R.layout.activity_works_author_add, null, false, component);
    }

    @Deprecated
    public static AuthorAddBinding bind(@NonNull View view, @Nullable Object component) {
        return (AuthorAddBinding)bind(component, view, R.layout.activity_works_author_add);
    }
}
