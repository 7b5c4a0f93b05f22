/*
 * Holds the Banner view of the fragment_works_header layout and offers static entry points that
 * inflate that layout or bind an existing view from it. Component-less calls take
 * DataBindingUtil's default component and delegate to the explicit-component variants. Those hand
 * the fragment_works_header layout id to ViewDataBinding. A concrete subclass supplies the located
 * Banner through the protected constructor.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.youth.banner.Banner;

public abstract class FragmentWorksHeaderBinding extends ViewDataBinding {
  @android.support.annotation.NonNull
  public final Banner banner;

  /**
   * The Banner is passed in already located; the final field keeps the same instance for the
   * binding's lifetime.
   */
  protected FragmentWorksHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  @android.support.annotation.NonNull
  public static FragmentWorksHeaderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    // Goes through inflateDetached: no parent and no attachment.
    return inflateDetached(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @android.support.annotation.NonNull
  public static FragmentWorksHeaderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // The caller decides the parent and whether the inflated view joins it.
    return inflateWithComponent(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWorksHeaderBinding bind(@android.support.annotation.NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static FragmentWorksHeaderBinding inflateWithComponent(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
    // The cast expects ViewDataBinding to produce a FragmentWorksHeaderBinding for
    // fragment_works_header; a mismatch throws ClassCastException.
    return (FragmentWorksHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_works_header, root, attachToRoot, component);
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static FragmentWorksHeaderBinding inflateDetached(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
    // Equivalent to inflateWithComponent with a null parent and false, taking an explicit
    // component.
    return (FragmentWorksHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_works_header, null, false, component);
  }

  @Deprecated
  public static FragmentWorksHeaderBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object component) {
    // Binds an already inflated fragment_works_header view instead of inflating a new one.
    return (FragmentWorksHeaderBinding)ViewDataBinding.bind(component, view, R.layout.fragment_works_header);
  }
}
