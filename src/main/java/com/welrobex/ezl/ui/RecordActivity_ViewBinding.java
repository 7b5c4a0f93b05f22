/*
 * Finds RecordActivity's eight views in the given root view by id and stores each one in the
 * matching activity field, and unbind sets them all back to null. Each lookup fails when the id is
 * missing or the view has the wrong type, and the field name it is given appears in that error.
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

/**
 * Bounding T by RecordActivity also lets a subclass of the activity be bound.
 */
public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // android:id="@+id/btn_record"
        target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btnRecord'", Button.class);
        // android:id="@+id/btn_pause"
        target.btnPause = Utils.findRequiredViewAsType(source, R.id.btn_pause, "field 'btnPause'", Button.class);
        // android:id="@+id/btn_continue"
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
        // android:id="@+id/btn_stop"
        target.btnStop = Utils.findRequiredViewAsType(source, R.id.btn_stop, "field 'btnStop'", Button.class);
        // android:id="@+id/tv_timer"
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        // android:id="@+id/ll_buttons"
        target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
        // android:id="@+id/et_title"
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        // android:id="@+id/btn_play"
        target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target is already null. Afterwards the activity's view
        // fields are null, so its handlers must not run.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.btnRecord = null;
        target.btnPause = null;
        target.btnContinue = null;
        target.btnStop = null;
        target.tvTimer = null;
        target.llButtons = null;
        target.etTitle = null;
        target.btnPlay = null;
        this.target = null;
    }
}
