/*
 * Connects WorksTxtActivity's edit field, progress panel and percentage text to views in its
 * layout, and routes btn_next clicks to onclick. The btn_next view is kept in a field so unbind
 * can detach its listener. unbind nulls the bound fields, after which the activity's upload
 * callbacks see null views. Calling unbind a second time throws IllegalStateException.
 */
package com.welrobex.ezl.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class WorksTxtActivity_ViewBinding<T extends WorksTxtActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_next view so unbind can remove its listener.
   */
  private View view2131230823;

  @UiThread
  public WorksTxtActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    target.layoutPercent = Utils.findRequiredViewAsType(source, R.id.layout_percent, "field 'layoutPercent'", LinearLayout.class);
    target.uploadPercentageTextView = Utils.findRequiredViewAsType(source, R.id.uploadPercentageTextView, "field 'uploadPercentageTextView'", TextView.class);
    // btn_next has no field of its own; it is looked up only to attach the debounced click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onclick'");
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  /**
   * Clears the fields, then the listener, then target, which is the order that makes a repeated
   * call fail fast.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;
    target.layoutPercent = null;
    target.uploadPercentageTextView = null;

    view2131230823.setOnClickListener(null);
    view2131230823 = null;

    this.target = null;
  }
}
