/*
 * Assigns MyAppointActivity's tab layout and view pager from the inflated layout and clears both
 * in unbind. Lookups fail fast with an exception that names the field. unbind can be called only
 * once, because it nulls the target and then throws on a repeat call.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class MyAppointActivity_ViewBinding<T extends MyAppointActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyAppointActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    // Dropping the target means this binder no longer keeps the activity reachable.
    this.target = null;
  }
}
