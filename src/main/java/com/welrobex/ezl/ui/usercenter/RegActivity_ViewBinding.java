/*
 * Binds RegActivity's only view, the pager, at construction and clears it in unbind. A missing or
 * mistyped view throws at construction, and a second unbind throws IllegalStateException.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class RegActivity_ViewBinding<T extends RegActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    // Nulling the target is what makes the check above reject a second unbind.
    this.target = null;
  }
}
