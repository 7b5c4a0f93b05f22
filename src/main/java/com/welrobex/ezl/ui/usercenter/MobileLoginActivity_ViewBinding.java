/*
 * Binds MobileLoginActivity's view fields by id and routes clicks on the login button to onLogin;
 * unbind clears the fields, removes that listener and drops the target.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.LoginView;

public class MobileLoginActivity_ViewBinding<T extends MobileLoginActivity> implements Unbinder {
    protected T target;

    private View loginButtonView;

    @UiThread
    public MobileLoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.loginName = Utils.findRequiredViewAsType(source, R.id.loginName, "field 'loginName'", LoginView.class);
        target.checkcode = Utils.findRequiredViewAsType(source, R.id.checkcode, "field 'checkcode'", LoginView.class);
        target.btnCheckCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCheckCode'", Button.class);
        // The button view is looked up once and reused for both the field cast and the listener.
        // It is kept in loginButtonView because unbind must detach the listener.
        View view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLogin'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        loginButtonView = view;
        // Butter Knife's DebouncingOnClickListener ignores a click that follows another too
        // closely, which limits duplicate login calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogin();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loginName = null;
        target.checkcode = null;
        target.btnCheckCode = null;
        target.btnLogin = null;

        // Removing the listener stops a later tap from calling onLogin on a target whose fields
        // are now null.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;

        this.target = null;
    }
}
