/*
 * Holds the single FlowLayout of the fragment_works_footer layout and provides static entry points
 * that inflate that layout or wrap a view already inflated from it. Calls without a component use
 * DataBindingUtil's default component and forward to the explicit-component variants. Those give
 * ViewDataBinding the fragment_works_footer layout id. A concrete subclass then passes the located
 * FlowLayout into the protected constructor.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.FlowLayout;

public abstract class FragmentWorksFooterBinding extends ViewDataBinding {
  @android.support.annotation.NonNull
  public final FlowLayout flowLayout;

  /**
   * The caller passes the FlowLayout it has already located; _localFieldCount is the number of
   * observable fields ViewDataBinding should watch.
   */
  protected FragmentWorksFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
  }

  @android.support.annotation.NonNull
  public static FragmentWorksFooterBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    // Uses inflateDetached, so the new view has no parent and is not attached.
    return inflateDetached(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @android.support.annotation.NonNull
  public static FragmentWorksFooterBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller choose the parent and attachment while still using the default component.
    return inflateWithComponent(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWorksFooterBinding bind(@android.support.annotation.NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static FragmentWorksFooterBinding inflateWithComponent(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
    // The cast expects ViewDataBinding to return a FragmentWorksFooterBinding for
    // fragment_works_footer; otherwise ClassCastException is thrown.
    return (FragmentWorksFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_works_footer, root, attachToRoot, component);
  }

  @Deprecated
  @android.support.annotation.NonNull
  public static FragmentWorksFooterBinding inflateDetached(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
    // Same inflation with a null parent and no attachment, but with the component supplied by the
    // caller.
    return (FragmentWorksFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_works_footer, null, false, component);
  }

  @Deprecated
  public static FragmentWorksFooterBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object component) {
    // Attaches a binding to a view already inflated from fragment_works_footer.
    return (FragmentWorksFooterBinding)ViewDataBinding.bind(component, view, R.layout.fragment_works_footer);
  }
}
