/*
 * Holds typed references to the six views of the adapter_evidence layout: a payButton Button, an
 * icon ImageView, a LinearLayout exposed as root, and the date, description and title text views.
 * Static entry points either inflate that layout or wrap an existing view from it. The
 * one-argument and three-argument variants add DataBindingUtil's default component and delegate to
 * the explicit-component variants. Those pass the adapter_evidence layout id to ViewDataBinding,
 * whose result a concrete subclass fills in through the protected constructor.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.ezl.R;

public abstract class AdapterEvidenceBinding extends ViewDataBinding {
  @android.support.annotation.NonNull
  public final Button payButton;

  @android.support.annotation.NonNull
  public final ImageView icon;

  @android.support.annotation.NonNull
  public final LinearLayout root;

  @android.support.annotation.NonNull
  public final TextView date;

  @android.support.annotation.NonNull
  public final TextView description;

  @android.support.annotation.NonNull
  public final TextView title;

  /**
   * The parameter root shadows the field of the same name, hence the this. prefix in the
   * assignments; all six views are fixed once stored.
   */
  protected AdapterEvidenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button payButton, ImageView icon, LinearLayout root, TextView date, TextView description,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payButton = payButton;
    this.icon = icon;
    this.root = root;
    this.date = date;
    this.description = description;
    this.title = title;
  }

  @android.support.annotation.NonNull
  public static AdapterEvidenceBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    // Produces a detached inflation: a null parent and attachToRoot false, with the default
    // component.
    return inflateDetached(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @android.support.annotation.NonNull
  public static AdapterEvidenceBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // The caller picks the parent and whether to attach the new view to it.
    return inflateWithComponent(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static AdapterEvidenceBinding bind(@android.support.annotation.NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static AdapterEvidenceBinding inflateWithComponent(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
    // The cast expects ViewDataBinding to yield an AdapterEvidenceBinding for adapter_evidence; a
    // different type raises ClassCastException.
    return (AdapterEvidenceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_evidence, root, attachToRoot, component);
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static AdapterEvidenceBinding inflateDetached(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
    // Same inflation as inflateWithComponent with a null parent and false attachment, but the
    // component is passed in explicitly.
    return (AdapterEvidenceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_evidence, null, false, component);
  }

  @Deprecated
  public static AdapterEvidenceBinding bind(@android.support.annotation.NonNull View view,
      @android.support.annotation.Nullable Object component) {
    // Binds a view already inflated from adapter_evidence instead of creating one.
    return (AdapterEvidenceBinding)ViewDataBinding.bind(component, view, R.layout.adapter_evidence);
  }
}
