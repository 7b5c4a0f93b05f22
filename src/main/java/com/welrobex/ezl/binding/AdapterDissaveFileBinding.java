/*
 * Holds typed references to the five views of the adapter_dissave_file layout: the submitImage and
 * image image views, the RelativeLayout exposed as root, and the time and typeName text views.
 * Static entry points either inflate that layout or wrap a view already inflated from it. The
 * short variants supply DataBindingUtil's default component and forward to the explicit-component
 * variants, which hand the adapter_dissave_file layout id to ViewDataBinding. A concrete subclass
 * fills the fields through the protected constructor.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrobex.ezl.R;

public abstract class AdapterDissaveFileBinding extends ViewDataBinding {
  @android.support.annotation.NonNull
  public final ImageView submitImage;

  @android.support.annotation.NonNull
  public final ImageView image;

  /**
   * This public field has the same name as the ViewGroup parameter of the inflate methods and the
   * View parameter of subclass constructors; inside those, root means the parameter.
   */
  @android.support.annotation.NonNull
  public final RelativeLayout root;

  @android.support.annotation.NonNull
  public final TextView time;

  @android.support.annotation.NonNull
  public final TextView typeName;

  /**
   * Here the parameter root, a RelativeLayout, shadows the field, so the assignment below needs
   * this. to reach the field.
   */
  protected AdapterDissaveFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView submitImage, ImageView image, RelativeLayout root, TextView time, TextView typeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitImage = submitImage;
    this.image = image;
    this.root = root;
    this.time = time;
    this.typeName = typeName;
  }

  @android.support.annotation.NonNull
  public static AdapterDissaveFileBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, via inflateDetached with the default component.
    return inflateDetached(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @android.support.annotation.NonNull
  public static AdapterDissaveFileBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // The caller chooses the parent and whether the inflated view is attached to it.
    return inflateWithComponent(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static AdapterDissaveFileBinding bind(@android.support.annotation.NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static AdapterDissaveFileBinding inflateWithComponent(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
    // The cast expects ViewDataBinding to return an AdapterDissaveFileBinding for
    // adapter_dissave_file; otherwise ClassCastException is thrown.
    return (AdapterDissaveFileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_dissave_file, root, attachToRoot, component);
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static AdapterDissaveFileBinding inflateDetached(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
    return (AdapterDissaveFileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_dissave_file, null, false, component);
  }

  @Deprecated
  public static AdapterDissaveFileBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object component) {
    // Wraps an already inflated adapter_dissave_file view rather than inflating a new one.
    return (AdapterDissaveFileBinding)ViewDataBinding.bind(component, view, R.layout.adapter_dissave_file);
  }
}
