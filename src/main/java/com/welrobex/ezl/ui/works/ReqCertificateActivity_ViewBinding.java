/*
 * Binds ReqCertificateActivity's three input items and fee text by id, and routes clicks on the
 * submit button to target.submit(). unbind nulls those fields and detaches the click listener, so
 * neither the button nor this binding keeps the activity reachable.
 */
package com.welrobex.ezl.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.EditViewItem;

public class ReqCertificateActivity_ViewBinding<T extends ReqCertificateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener set on it; the activity has no field for this
   * button.
   */
  private View submitButton;

  @UiThread
  public ReqCertificateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", EditViewItem.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'addr'", EditViewItem.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditViewItem.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.txt_fee, "field 'fee'", TextView.class);
    submitButton = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has already handled,
    // so a quick double tap does not call submit twice.
    submitButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.addr = null;
    target.mobile = null;
    target.fee = null;

    // The listener's inner class refers to target, so it is removed from the button before
    // submitButton is dropped.
    submitButton.setOnClickListener(null);
    submitButton = null;

    this.target = null;
  }
}
