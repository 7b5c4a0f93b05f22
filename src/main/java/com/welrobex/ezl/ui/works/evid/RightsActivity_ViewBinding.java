/*
 * Connects a RightsActivity to its inflated layout. The constructor finds each required view in
 * source by id, casts it and assigns it to the activity's field, and gives the tips and type views
 * click listeners that call clickTips and clickType. unbind undoes all of this: it nulls the
 * fields, detaches both listeners and clears target, so a second call throws.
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
import com.welrobex.ezl.widget.EditViewItem;

public class RightsActivity_ViewBinding<T extends RightsActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. unbind uses it to tell whether the bindings
     * were already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View tipsView;
    private View typeView;

    @UiThread
    public RightsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails if the id is absent from source. The description string names
        // both the field and the method bound to that view, for the error message.
        View tipsView = Utils.findRequiredView(source, R.id.txt_tips, "field 'txt_tips' and method 'clickTips'");
        target.txt_tips = Utils.castView(tipsView, R.id.txt_tips, "field 'txt_tips'", TextView.class);
        this.tipsView = tipsView;
        // The debouncing listener drops a click that comes while another click on a bound view is
        // still being dispatched.
        tipsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTips();
            }
        });
        target.txt_cservice = Utils.findRequiredViewAsType(source, R.id.txt_cservice, "field 'txt_cservice'", TextView.class);
        View typeView = Utils.findRequiredView(source, R.id.txt_type, "field 'txt_type' and method 'clickType'");
        target.txt_type = Utils.castView(typeView, R.id.txt_type, "field 'txt_type'", TextView.class);
        this.typeView = typeView;
        typeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickType(v);
            }
        });
        target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
        target.txt_desp = Utils.findRequiredViewAsType(source, R.id.txt_desp, "field 'txt_desp'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", EditViewItem.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditViewItem.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because the views and the target are already null by
        // then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txt_tips = null;
        target.txt_cservice = null;
        target.txt_type = null;
        target.edt_content = null;
        target.txt_desp = null;
        target.btnSubmit = null;
        target.name = null;
        target.mobile = null;

        // Detaching the listeners stops further taps from reaching a target that has already been
        // released.
        tipsView.setOnClickListener(null);
        tipsView = null;
        typeView.setOnClickListener(null);
        typeView = null;

        this.target = null;
    }
}
