/*
 * Binds TakePhotoActivity's views by id when constructed and wires the take-photo and done buttons
 * to onClick and onComplete through debouncing listeners. unbind reverses all of it, clearing the
 * fields and listeners and then the target.
 */
package com.welrobex.ezl.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class TakePhotoActivity_ViewBinding<T extends TakePhotoActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove the listeners set on them.
   */
  private View viewTakePhoto;

  private View viewDone;

  @UiThread
  public TakePhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when an id is absent from source, and the quoted text names
    // the field or method that needed it.
    target.tlPhotoContent = Utils.findRequiredViewAsType(source, R.id.tl_photo_content, "field 'tlPhotoContent'", TableLayout.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto' and method 'onClick'");
    target.btnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'", Button.class);
    viewTakePhoto = view;
    // The debouncing listener drops rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onComplete'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tlPhotoContent = null;
    target.llButtons = null;
    target.btnTakePhoto = null;
    target.etTitle = null;
    target.btnDone = null;

    // Listeners are removed before the references are dropped, so the buttons no longer point back
    // to the activity.
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewDone.setOnClickListener(null);
    viewDone = null;

    this.target = null;
  }
}
