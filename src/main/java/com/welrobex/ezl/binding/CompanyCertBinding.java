/*
 * Abstract binding for the activity_company_cert layout: it holds an avatar image view, a name
 * text view and a bindable CompanyBean. The getter reads the protected field, and setting goes
 * through the abstract setCompany that a subclass supplies. All the inflate and bind overloads
 * resolve to inflateInternal or ViewDataBinding.bind with R.layout.activity_company_cert, and the
 * short forms use the default component.
 */
package com.welrobex.ezl.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.model.usercenter.CompanyBean;

public abstract class CompanyCertBinding extends ViewDataBinding {
  @Bindable
  protected CompanyBean company;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nameView;

  protected CompanyCertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameView = nameView;
  }

  /**
   * attachToRoot false leaves adding the view to root to the caller.
   */
  @NonNull
  public static CompanyCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_company_cert layout.
   */
  public static CompanyCertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public CompanyBean getCompany() {
    return company;
  }

  public abstract void setCompany(@Nullable CompanyBean company);

  @Deprecated
  @NonNull
  public static CompanyCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CompanyCertBinding>inflateInternal(inflater, R.layout.activity_company_cert, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied.
   */
  @NonNull
  public static CompanyCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanyCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CompanyCertBinding>inflateInternal(inflater, R.layout.activity_company_cert, null, false, component);
  }

  @Deprecated
  public static CompanyCertBinding bind(@NonNull View view, @Nullable Object component) {
    return (CompanyCertBinding)ViewDataBinding.bind(component, view, R.layout.activity_company_cert);
  }
}
