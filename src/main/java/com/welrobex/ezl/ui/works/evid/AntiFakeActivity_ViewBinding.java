/*
 * Binds AntiFakeActivity's annotated fields to views in a given view tree and attaches the tips
 * click handler. unbind undoes this and can run only once per binding.
 */
package com.welrobex.ezl.ui.works.evid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class AntiFakeActivity_ViewBinding<T extends AntiFakeActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the tips view so unbind can detach its click listener after the target's field has
     * been set to null.
     */
    private View tipsView;

    @UiThread
    public AntiFakeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View    txt_tips;
        // findRequiredView fails with an error naming both the field and the method when the id is
        // missing from the layout. The tips view is looked up once and then used for both the
        // field and the click handler.
        txt_tips = Utils.findRequiredView(source, R.id.txt_tips, "field 'txt_tips' and method 'clickTips'");
        target.txt_tips = Utils.castView(txt_tips, R.id.txt_tips, "field 'txt_tips'", TextView.class);
        tipsView = txt_tips;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until its
        // re-enable step has run on the main thread. This keeps a fast double tap from opening the
        // web page twice.
        txt_tips.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickTips();
            }
        });
        // Each of these lookups fails if the id is absent or the view is not of the stated class.
        target.txt_cservice = Utils.findRequiredViewAsType(source, R.id.txt_cservice, "field 'txt_cservice'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'title'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'content'", EditText.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mobile'", EditText.class);
        target.realname = Utils.findRequiredViewAsType(source, R.id.txt_uname, "field 'realname'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call is an error, not a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txt_tips = null;
        target.txt_cservice = null;
        target.title = null;
        target.content = null;
        target.mobile = null;
        target.realname = null;
        target.btnSubmit = null;


        // Removing the listener releases the anonymous class's reference to the target activity.
        tipsView.setOnClickListener(null);
        tipsView = null;

        this.target = null;
    }
}
