/*
 * Wires the seven @BindView fields of TakeFileActivity to views found by id in a source view, and
 * clears them again on unbind. The constructor must run before the activity uses those fields, and
 * unbind may run only once.
 */
package com.welrobex.ezl.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class TakeFileActivity_ViewBinding<T extends TakeFileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TakeFileActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong view type, so every
    // field is non-null once construction finishes.
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
    target.tvFilename = Utils.findRequiredViewAsType(source, R.id.tv_filename, "field 'tvFilename'", TextView.class);
    target.tvFilepath = Utils.findRequiredViewAsType(source, R.id.tv_filepath, "field 'tvFilepath'", TextView.class);
    target.tvCFilesize = Utils.findRequiredViewAsType(source, R.id.tv_cfile_size, "field 'tvCFilesize'", TextView.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.llFileBox= Utils.findRequiredViewAsType(source, R.id.ll_file_box, "field 'llFileBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnDone = null;
    target.tvFilename = null;
    target.tvFilepath = null;
    target.tvCFilesize = null;
    target.llButtons = null;
    target.etTitle = null;
    target.llFileBox = null;

    this.target = null;
  }
}
