/*
 * Finds the six form views of an InvoiceActivity (five InputViewItems and the submit Button) by id
 * under the source view and assigns them to its fields, failing if any is missing. unbind nulls
 * all six fields and the target, so a second call throws IllegalStateException.
 */
package com.welrobex.ezl.ui.usercenter.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.InputViewItem;

public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
    /**
     * Becomes null once unbind finishes, and that null is the check for a repeated unbind.
     */
    protected T target;

    @UiThread
    public InvoiceActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.companyName = Utils.findRequiredViewAsType(source, R.id.item_company_name, "field 'companyName'", InputViewItem.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'money'", InputViewItem.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", InputViewItem.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.item_mobile, "field 'mobile'", InputViewItem.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'address'", InputViewItem.class);
        // The submit button gets no listener here, so unbind has no listener to remove.
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T binding = target;
        // Testing the local copy first keeps a repeated unbind from writing any field before it
        // fails.
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            binding.companyName = null;
            binding.money = null;
            binding.name = null;
            binding.mobile = null;
            binding.address = null;
            binding.btnSubmit = null;

            target = null;
        }
    }
}
