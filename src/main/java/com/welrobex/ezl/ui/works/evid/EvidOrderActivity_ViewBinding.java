/*
 * Connects an EvidOrderActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the matching activity field. It also attaches click listeners that
 * forward taps on the service-phone text to call() and taps on the help text to help(). unbind()
 * reverses all of this: it clears the fields, removes the listeners and marks the binding as used.
 * It may be called only once.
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

public class EvidOrderActivity_ViewBinding<T extends EvidOrderActivity> implements Unbinder {

    /**
     * Holds the activity until unbind(). Null afterwards marks the binding as cleared.
     */
    protected T target;

    /**
     * The two click views are kept only so that unbind() can detach their listeners.
     */
    private View callView;
    private View helpView;

    @UiThread
    public EvidOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.txt_tips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txt_tips'", TextView.class);
        // Looked up once as a plain View because the same view serves both as a field and as the
        // call() click source. It is then cast to TextView.
        View tmp = Utils.findRequiredView(source, R.id.txt_cservice, "field 'txt_cservice' and method 'call'");
        target.txt_cservice = Utils.castView(tmp, R.id.txt_cservice, "field 'txt_cservice'", TextView.class);
        this.callView = tmp;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables
        // itself on the main thread, so a quick double tap runs call() once.
        tmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.call();
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'content'", EditText.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mobile'", EditText.class);
        target.realname = Utils.findRequiredViewAsType(source, R.id.txt_uname, "field 'realname'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);

        target.category = Utils.findRequiredViewAsType(source, R.id.works_category, "field 'category'", EditViewItem.class);
        target.datetime = Utils.findRequiredViewAsType(source, R.id.works_datetime, "field 'datetime'", EditViewItem.class);

        // The help text is bound only for its click, so no field in the activity receives it.
        this.helpView = Utils.findRequiredView(source, R.id.txt_help, "method 'help'");
        this.helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.help();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind() finds target null and throws IllegalStateException.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.txt_tips = null;
        target.txt_cservice = null;
        target.content = null;
        target.mobile = null;
        target.realname = null;
        target.btnSubmit = null;

        target.category = null;
        target.datetime = null;

        // Listeners are removed so the views no longer hold references to the activity through the
        // anonymous classes.
        callView.setOnClickListener(null);
        callView = null;
        helpView.setOnClickListener(null);
        helpView = null;

        this.target = null;
    }
}
