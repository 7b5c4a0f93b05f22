/*
 * Abstract binding for the item_works_center layout, holding an image view and a LinearLayout item
 * container as final fields, with no bindable variable. A subclass passes the resolved views to
 * the protected constructor. Every inflate and bind overload ends in inflateInternal or
 * ViewDataBinding.bind with R.layout.item_works_center, and the shorter forms supply
 * DataBindingUtil's default component.
 */
package com.welrobex.ezl.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrobex.ezl.R;

public abstract class WorksCenterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Stores the two views, and passes the field count to ViewDataBinding unchanged.
   */
  protected WorksCenterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.itemLayout = itemLayout;
  }

  /**
   * Passing the parent with attachToRoot false gives the item its layout parameters while leaving
   * the attaching to the caller.
   */
  @NonNull
  public static WorksCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of an item_works_center layout.
   */
  public static WorksCenterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WorksCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WorksCenterItemBinding>inflateInternal(inflater, R.layout.item_works_center, root, attachToRoot, component);
  }

  /**
   * No parent is given, so no parent layout parameters are applied.
   */
  @NonNull
  public static WorksCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WorksCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WorksCenterItemBinding>inflateInternal(inflater, R.layout.item_works_center, null, false, component);
  }

  @Deprecated
  public static WorksCenterItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WorksCenterItemBinding)ViewDataBinding.bind(component, view, R.layout.item_works_center);
  }
}
