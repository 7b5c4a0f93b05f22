/*
 * Holds typed references to the four views of the adapter_chats layout: the container and pubdate
 * text views and the faceLeft and faceRight image views. It also offers static entry points that
 * either inflate that layout or wrap a view already inflated from it. The short inflate and bind
 * variants fill in DataBindingUtil's default component and forward to the variants that take a
 * component explicitly. Those hand the adapter_chats layout id to ViewDataBinding, and a concrete
 * subclass then supplies the views through the protected constructor.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrobex.ezl.R;

public abstract class AdapterChatsBinding extends ViewDataBinding {
  @android.support.annotation.NonNull
  public final TextView container;

  @android.support.annotation.NonNull
  public final ImageView faceLeft;

  @android.support.annotation.NonNull
  public final ImageView faceRight;

  @android.support.annotation.NonNull
  public final TextView pubdate;

  /**
   * Subclasses call this with views they have already located. _localFieldCount tells
   * ViewDataBinding how many observable fields to watch. The view fields are final, so they cannot
   * be reassigned after construction.
   */
  protected AdapterChatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView container, ImageView faceLeft, ImageView faceRight, TextView pubdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.faceLeft = faceLeft;
    this.faceRight = faceRight;
    this.pubdate = pubdate;
  }

  @android.support.annotation.NonNull
  public static AdapterChatsBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    // Goes through inflateDetached with a null parent and attachToRoot false, so the returned
    // binding's root is not added to any view group.
    return inflateDetached(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @android.support.annotation.NonNull
  public static AdapterChatsBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the single-argument form, this lets the caller supply a parent for layout parameters
    // and choose whether the root is attached to it.
    return inflateWithComponent(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static AdapterChatsBinding bind(@android.support.annotation.NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static AdapterChatsBinding inflateWithComponent(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
    // The cast expects ViewDataBinding to produce an AdapterChatsBinding for adapter_chats; any
    // other binding type makes it throw ClassCastException.
    return (AdapterChatsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_chats, root, attachToRoot, component);
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static AdapterChatsBinding inflateDetached(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
    return (AdapterChatsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_chats, null, false, component);
  }

  @Deprecated
  public static AdapterChatsBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object component) {
    // Binds a view already inflated from adapter_chats, not a fresh inflation; the same cast
    // expectation applies.
    return (AdapterChatsBinding)ViewDataBinding.bind(component, view, R.layout.adapter_chats);
  }
}
