/*
 * Abstract holder for the views of the activity_user_cert layout: twenty references covering
 * editable items, images, clear buttons, a submit button and text labels, all fixed at
 * construction. No bindable variables are declared, so a subclass supplies the observable slot
 * count and the view instances while this class only stores them. The static factories resolve to
 * ViewDataBinding helpers keyed by R.layout.activity_user_cert. The short forms fill in
 * DataBindingUtil's default component before forwarding.
 */
package com.welrobex.ezl.binding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrobex.ezl.widget.BorderRelativeLayout;
import com.welrobex.ezl.widget.EditViewItem;

public abstract class UserCertBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.NonNull
    public final Button submitButton;
    @android.support.annotation.NonNull
    public final ImageView licenseImage;
    @android.support.annotation.NonNull
    public final EditViewItem nameItem;
    @android.support.annotation.NonNull
    public final EditViewItem codeItem;
    @android.support.annotation.NonNull
    public final EditViewItem addressItem;
    @android.support.annotation.NonNull
    public final ImageView frontImage;
    @android.support.annotation.NonNull
    public final ImageView backImage;
    @android.support.annotation.NonNull
    public final EditViewItem phoneItem;
    @android.support.annotation.NonNull
    public final ImageView photoImage;
    @android.support.annotation.NonNull
    public final ImageView uploadImage;
    @android.support.annotation.NonNull
    public final ImageView deleteImage;
    @android.support.annotation.NonNull
    public final ImageButton clearNameButton;
    @android.support.annotation.NonNull
    public final ImageButton clearCodeButton;
    @android.support.annotation.NonNull
    public final ImageButton clearAddressButton;
    @android.support.annotation.NonNull
    public final BorderRelativeLayout borderLayout;
    @android.support.annotation.NonNull
    public final EditViewItem emailItem;
    @android.support.annotation.NonNull
    public final TextView statusText;
    @android.support.annotation.NonNull
    public final EditViewItem dateItem;
    @android.support.annotation.NonNull
    public final TextView noteText;
    @android.support.annotation.NonNull
    public final TextView hintText;
    /**
     * Several arguments share a type (six ImageViews, six EditViewItems, three TextViews, three
     * ImageButtons). Swapping two of them still compiles but wires the wrong view to a field, so
     * the order must match the subclass's casts.
     */
    protected UserCertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton, ImageView licenseImage, EditViewItem nameItem, EditViewItem codeItem, EditViewItem addressItem, ImageView frontImage, ImageView backImage, EditViewItem phoneItem, ImageView photoImage, ImageView uploadImage, ImageView deleteImage, ImageButton clearNameButton, ImageButton clearCodeButton, ImageButton clearAddressButton, BorderRelativeLayout borderLayout, EditViewItem emailItem, TextView statusText, EditViewItem dateItem, TextView noteText, TextView hintText
        ) {
        // _localFieldCount sizes the observable slots ViewDataBinding keeps for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.licenseImage = licenseImage;
        this.nameItem = nameItem;
        this.codeItem = codeItem;
        this.addressItem = addressItem;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.phoneItem = phoneItem;
        this.photoImage = photoImage;
        this.uploadImage = uploadImage;
        this.deleteImage = deleteImage;
        this.clearNameButton = clearNameButton;
        this.clearCodeButton = clearCodeButton;
        this.clearAddressButton = clearAddressButton;
        this.borderLayout = borderLayout;
        this.emailItem = emailItem;
        this.statusText = statusText;
        this.dateItem = dateItem;
        this.noteText = noteText;
        this.hintText = hintText;
    }

    @android.support.annotation.NonNull
    public static UserCertBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static UserCertBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must have been inflated from activity_user_cert, since the two-argument bind casts
     * the result to this type.
     */
    public static UserCertBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static UserCertBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        // component is passed through to ViewDataBinding unchanged and may be null.
        return android.databinding.ViewDataBinding.inflateInternal(inflater, com.welrobex.ezl.R.layout.activity_user_cert, root, attachToRoot, component);
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static UserCertBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
        return android.databinding.ViewDataBinding.inflateInternal(inflater, com.welrobex.ezl.R.layout.activity_user_cert, null, false, component);
    }
    @Deprecated
    public static UserCertBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object component) {
        return (UserCertBinding)android.databinding.ViewDataBinding.bind(component, view, com.welrobex.ezl.R.layout.activity_user_cert);
    }
}
