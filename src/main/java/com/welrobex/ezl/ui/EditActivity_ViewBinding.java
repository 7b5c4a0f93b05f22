/*
 * Binds EditActivity's editText field to the view with id edit in the given root. It throws if
 * that view is absent or is not an EditText, and clears the field on unbind.
 */
package com.welrobex.ezl.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class EditActivity_ViewBinding<T extends EditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;

    this.target = null;
  }
}
