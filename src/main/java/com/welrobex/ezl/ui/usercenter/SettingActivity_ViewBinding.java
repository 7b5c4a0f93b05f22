/*
 * Wires the settings layout to SettingActivity: it finds each required view, stores the version
 * row in versionItem, and attaches a click listener that calls the matching handler. Each clicked
 * view is kept in its own field so unbind can detach its listener. Calling unbind a second time
 * throws.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.TextViewItem;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one clicked view until unbind clears its listener and the
   * reference.
   */
  private View view2131231037;

  private View view2131231033;

  private View view2131231032;

  private View view2131231036;

  private View view2131231035;

  private View view2131230821;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // goes into that error. This one view is both the versionItem field and the launchVersion
    // click target.
    view = Utils.findRequiredView(source, R.id.item_setting_version, "field 'versionItem' and method 'launchVersion'");
    target.versionItem = Utils.castView(view, R.id.item_setting_version, "field 'versionItem'", TextViewItem.class);
    view2131231037 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous click is
    // still being dispatched, so rapid taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_service, "method 'service'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_secret, "method 'secret'");
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secret();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_pwd, "method 'launchPwd'");
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_cache, "method 'launchCache'");
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.versionItem = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;

    this.target = null;
  }
}
