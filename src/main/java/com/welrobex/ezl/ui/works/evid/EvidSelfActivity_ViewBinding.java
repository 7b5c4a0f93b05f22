/*
 * Connects an EvidSelfActivity to its layout. The constructor looks up the location text, the
 * submit button and the two edit boxes by id, casts them and stores each one in the activity field
 * of the same role. unbind() clears those fields. It may be called only once, because a second
 * call finds no target and throws.
 */
package com.welrobex.ezl.ui.works.evid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class EvidSelfActivity_ViewBinding<T extends EvidSelfActivity> implements Unbinder {

    protected T target;

    @UiThread
    public EvidSelfActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_lat, "field 'txtLocation'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // After the first unbind(), target is null, so any further call throws
        // IllegalStateException.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.txtLocation = null;
        target.btnSubmit = null;
        target.edtName = null;
        target.edtRemark = null;

        this.target = null;
    }
}
