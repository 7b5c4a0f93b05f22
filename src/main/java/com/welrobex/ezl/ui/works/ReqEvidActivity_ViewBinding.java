/*
 * Connects ReqEvidActivity to its layout. The constructor finds seven views by id and stores them
 * in the activity's fields, then attaches click listeners that forward the minus, plus and submit
 * buttons to clickMinus, clickPlus and submit. The three clickable views are also kept here so
 * that unbind can detach their listeners later. The constructor needs the layout to be inflated
 * already. unbind may run only once, and afterwards the activity's bound fields are null again.
 */
package com.welrobex.ezl.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.EditViewItem;

@SuppressWarnings("unchecked")
public class ReqEvidActivity_ViewBinding<T extends ReqEvidActivity> implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, and unbind uses its
     * null value to detect a second call.
     */
    protected T target;

    private View minusView;
    private View plusView;
    private View submitView;

    @UiThread
    public ReqEvidActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // If the id is missing or the view has a different type, findRequiredViewAsType throws an
        // exception that names the field. A layout mismatch therefore fails at bind time instead
        // of leaving a null to be hit later.
        target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", EditViewItem.class);
        target.addr = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'addr'", EditViewItem.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditViewItem.class);
        target.txt_tips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txt_tips'", TextView.class);
        target.fee = Utils.findRequiredViewAsType(source, R.id.txt_fee, "field 'fee'", TextView.class);
        target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
        target.cb_mail = Utils.findRequiredViewAsType(source, R.id.cb_mail, "field 'cb_mail'", CheckBox.class);
        // This view is kept only so that unbind can remove its listener. The activity itself never
        // receives it.
        minusView = Utils.findRequiredView(source, R.id.tv_minus, "method 'clickMinus'");
        // The debouncing listener ignores rapid repeated taps, so a quick double tap does not
        // change the count twice.
        minusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickMinus(view);
            }
        });
        plusView = Utils.findRequiredView(source, R.id.tv_plus, "method 'clickPlus'");
        plusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickPlus(view);
            }
        });
        submitView = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Unlike clickMinus and clickPlus, submit takes no argument, so the tapped view is
                // not passed on.
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here instead of acting on views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.addr = null;
        target.mobile = null;
        target.txt_tips = null;
        target.fee = null;
        target.txt_num = null;
        target.cb_mail = null;

        // Each anonymous listener captures target, so the listeners are removed before the
        // references are dropped. Otherwise the views would still keep the activity reachable.
        minusView.setOnClickListener(null);
        minusView = null;
        plusView.setOnClickListener(null);
        plusView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
