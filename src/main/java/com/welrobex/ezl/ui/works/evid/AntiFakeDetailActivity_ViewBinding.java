/*
 * Binds AntiFakeDetailActivity's seven text-view fields to views in a given view tree, and clears
 * them again in unbind. There are no click handlers, so unbind only sets the fields to null and
 * drops the target.
 */
package com.welrobex.ezl.ui.works.evid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class AntiFakeDetailActivity_ViewBinding<T extends AntiFakeDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AntiFakeDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing or the
        // view is not a TextView. All seven ids must therefore be present in the layout.
        target.txt_cservice = Utils.findRequiredViewAsType(source, R.id.txt_cservice, "field 'txt_cservice'", TextView.class);
        target.app_sn = Utils.findRequiredViewAsType(source, R.id.app_sn, "field 'app_sn'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
        target.txt_uname = Utils.findRequiredViewAsType(source, R.id.txt_uname, "field 'txt_uname'", TextView.class);
        target.txt_mobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txt_mobile'", TextView.class);
        target.txt_datetime = Utils.findRequiredViewAsType(source, R.id.txt_datetime, "field 'txt_datetime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // unbind is single-use; calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txt_cservice = null;
        target.app_sn = null;
        target.title = null;
        target.txt_content = null;
        target.txt_uname = null;
        target.txt_mobile = null;
        target.txt_datetime = null;

        this.target = null;
    }
}
