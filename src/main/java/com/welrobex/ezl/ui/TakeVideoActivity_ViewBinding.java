/*
 * Connects the four @BindView fields of TakeVideoActivity to views found under the given root.
 * Each lookup fails if its id is missing or the view has a different type. unbind nulls those same
 * fields. videoPlayer and the dialog views are not touched.
 */
package com.welrobex.ezl.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class TakeVideoActivity_ViewBinding<T extends TakeVideoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TakeVideoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.videoBox = Utils.findRequiredViewAsType(source, R.id.video_box, "field 'videoBox'", LinearLayout.class);
        target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
        target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.videoBox = null;
        target.btnDone = null;
        target.llButtons = null;
        target.etTitle = null;

        this.target = null;
    }
}
