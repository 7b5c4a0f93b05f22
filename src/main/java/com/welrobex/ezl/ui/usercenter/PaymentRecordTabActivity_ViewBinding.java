/*
 * Looks up PaymentRecordTabActivity's tab layout and pager by id when built, and nulls them in
 * unbind. A missing or mistyped view makes construction throw with the field name. unbind can run
 * only once before it throws IllegalStateException.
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

public class PaymentRecordTabActivity_ViewBinding<T extends PaymentRecordTabActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentRecordTabActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before the target, so the activity keeps no view references after
    // unbinding.
    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
