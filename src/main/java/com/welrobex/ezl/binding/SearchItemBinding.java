/*
 * Abstract binding for the item_search layout, whose only state is a bindable keyword string; it
 * exposes no view fields. getKeyword reads the field, and setKeyword is left to a subclass. The
 * inflate and bind overloads all call inflateInternal or ViewDataBinding.bind with
 * R.layout.item_search, and the short forms add the default component.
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

import com.welrobex.ezl.R;

public abstract class SearchItemBinding extends ViewDataBinding {
  @Bindable
  protected String keyword;

  /**
   * There are no views to store, so only the base constructor runs.
   */
  protected SearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot false leaves attaching the view to the caller.
   */
  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an item_search layout.
   */
  public static SearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public String getKeyword() {
    return keyword;
  }

  public abstract void setKeyword(@Nullable String keyword);

  @Deprecated
  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchItemBinding>inflateInternal(inflater, R.layout.item_search, root, attachToRoot, component);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchItemBinding>inflateInternal(inflater, R.layout.item_search, null, false, component);
  }

  @Deprecated
  public static SearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchItemBinding)ViewDataBinding.bind(component, view, R.layout.item_search);
  }
}
