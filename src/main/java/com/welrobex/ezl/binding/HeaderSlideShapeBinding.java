/*
 * Holds the description TextView and icon ImageView of the header_slide_shape layout, plus a
 * bindable WorksHeader that drives what they show. Static entry points either inflate that layout
 * or wrap an existing view from it. Default-component calls delegate to the explicit-component
 * variants, which pass the header_slide_shape layout id to ViewDataBinding. Callers put data in
 * through the abstract setHeader, which a subclass implements to record the value and schedule a
 * rebind. getHeader reads back whatever was last stored.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.model.works.WorksHeader;

public abstract class HeaderSlideShapeBinding extends ViewDataBinding {
  @android.support.annotation.NonNull
  public final TextView description;

  @android.support.annotation.NonNull
  public final ImageView icon;

  /**
   * Written only by a subclass's setHeader; starts out null, so getHeader returns null until a
   * header is set.
   */
  @android.databinding.Bindable
  protected WorksHeader header;

  /**
   * Only the two views are taken here; the header is not a constructor argument and stays null
   * after construction.
   */
  protected HeaderSlideShapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.icon = icon;
  }

  @android.support.annotation.NonNull
  public static HeaderSlideShapeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    // Inflates detached: no parent and no attachment, with the default component.
    return inflateDetached(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @android.support.annotation.NonNull
  public static HeaderSlideShapeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // The caller chooses the parent and whether to attach, still with the default component.
    return inflateWithComponent(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static HeaderSlideShapeBinding bind(@android.support.annotation.NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null is allowed; how a null header reaches the views depends on the subclass's bindings.
   */
  public abstract void setHeader(@android.support.annotation.Nullable WorksHeader header);

  @android.support.annotation.Nullable
  public WorksHeader getHeader() {
    // Returns the stored reference as it is.
    return header;
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static HeaderSlideShapeBinding inflateWithComponent(
      @android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @android.support.annotation.Nullable Object component) {
    // The cast expects ViewDataBinding to give a HeaderSlideShapeBinding for header_slide_shape;
    // otherwise ClassCastException is thrown.
    return (HeaderSlideShapeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.header_slide_shape, root, attachToRoot, component);
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static HeaderSlideShapeBinding inflateDetached(
      @android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable Object component) {
    return (HeaderSlideShapeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.header_slide_shape, null, false, component);
  }

  @Deprecated
  public static HeaderSlideShapeBinding bind(@android.support.annotation.NonNull View view,
      @android.support.annotation.Nullable Object component) {
    // Wraps a view already inflated from header_slide_shape rather than inflating one.
    return (HeaderSlideShapeBinding)ViewDataBinding.bind(component, view, R.layout.header_slide_shape);
  }
}
