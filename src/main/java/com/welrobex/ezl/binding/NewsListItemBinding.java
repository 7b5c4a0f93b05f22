/*
 * Abstract binding for the adapter_news_list row layout, holding its image, title, date-time and
 * intro views and its root RelativeLayout as final fields. It has no bindable variable, so any
 * content has to be set on the views themselves. Each inflate and bind overload ends in
 * inflateInternal or ViewDataBinding.bind with R.layout.adapter_news_list, and the short forms
 * pass the default component.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrobex.ezl.R;

public abstract class NewsListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * The row's root view, which is slot 0 in the implementation.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView datetimeView;

  @NonNull
  public final TextView introView;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the views the subclass resolved, and passes the field count to ViewDataBinding as is.
   */
  protected NewsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RelativeLayout rootLayout, TextView datetimeView, TextView introView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.datetimeView = datetimeView;
    this.introView = introView;
    this.titleView = titleView;
  }

  /**
   * For list rows, pass the RecyclerView as root with attachToRoot false, so the row gets its
   * layout parameters but is added by the RecyclerView.
   */
  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an adapter_news_list layout.
   */
  public static NewsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsListItemBinding>inflateInternal(inflater, R.layout.adapter_news_list, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewsListItemBinding>inflateInternal(inflater, R.layout.adapter_news_list, null, false, component);
  }

  @Deprecated
  public static NewsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsListItemBinding)ViewDataBinding.bind(component, view, R.layout.adapter_news_list);
  }
}
