/*
 * Binds LoginActivity's views from a source view and wires debounced click listeners to its
 * handler methods, then undoes all of it in unbind. The constructor looks up each required view by
 * id and assigns views the activity keeps to fields on the target. Views that carry a click
 * listener are also stored here so that unbind can detach them. unbind works only once: a second
 * call finds target null and throws IllegalStateException. Both the constructor and unbind are
 * meant to run on the UI thread.
 */
package com.welrobex.ezl.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.LoginView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, so a null value marks the bindings as already cleared.
   */
  protected T target;

  private View emailSignInButton;

  private View btnPhone;

  private View txtReg;

  private View txtPwd;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loginName = Utils.findRequiredViewAsType(source, R.id.loginName, "field 'loginName'", LoginView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LoginView.class);
    // findRequiredView fails with this description text if the id is absent from the layout. The
    // one view serves as both the login field and the click source for onLogin.
    view = Utils.findRequiredView(source, R.id.email_sign_in_button, "field 'login' and method 'onLogin'");
    target.login = Utils.castView(view, R.id.email_sign_in_button, "field 'login'", Button.class);
    emailSignInButton = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not start
    // onLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    target.login_wechat = Utils.findRequiredViewAsType(source, R.id.btn_wechat, "field 'login_wechat'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'login_phone' and method 'onPhoneLogin'");
    target.login_phone = Utils.castView(view, R.id.btn_phone, "field 'login_phone'", Button.class);
    btnPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneLogin();
      }
    });
    target.chk_xieyi = Utils.findRequiredViewAsType(source, R.id.chk_xieyi, "field 'chk_xieyi'", CheckBox.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    // tv_reg and tv_forget get click handlers only. No target field holds them, so this class keeps
    // its own references for unbind.
    view = Utils.findRequiredView(source, R.id.tv_reg, "method 'onReg'");
    txtReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onPwd'");
    txtPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the target's fields so the activity no longer holds views from the layout.
    target.loginName = null;
    target.password = null;
    target.login = null;
    target.login_wechat = null;
    target.login_phone = null;
    target.chk_xieyi = null;
    target.tv_xieyi = null;

    // Each listener is removed before its reference is dropped, so a detached view can no longer
    // call back into the target.
    emailSignInButton.setOnClickListener(null);
    emailSignInButton = null;
    btnPhone.setOnClickListener(null);
    btnPhone = null;
    txtReg.setOnClickListener(null);
    txtReg = null;
    txtPwd.setOnClickListener(null);
    txtPwd = null;

    this.target = null;
  }
}
