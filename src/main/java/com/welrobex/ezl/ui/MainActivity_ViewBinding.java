/*
 * Wires MainActivity's contact_tab view to lauchRecharge through a debounced click listener, and
 * keeps the view so that unbind can remove the listener. unbind throws IllegalStateException if
 * the bindings were already cleared.
 */
package com.welrobex.ezl.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View contactTab;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.contact_tab, "method 'lauchRecharge'");
    contactTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lauchRecharge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener first means the view can no longer call back into an activity whose
    // bindings are gone.
    contactTab.setOnClickListener(null);
    contactTab = null;

    this.target = null;
  }
}
