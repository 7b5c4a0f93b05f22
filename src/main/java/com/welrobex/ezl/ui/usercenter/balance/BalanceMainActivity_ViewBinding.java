/*
 * Binds a BalanceMainActivity to its layout. It assigns the total and frozen text views to the
 * target's fields and attaches debouncing click listeners to five views. Those listeners call the
 * target's recharge, record, detail, withdraw and back methods. The five clickable views are kept
 * only in this class so unbind can remove their listeners. unbind then clears the two target
 * fields and the target itself, and a second call throws IllegalStateException.
 */
package com.welrobex.ezl.ui.usercenter.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class BalanceMainActivity_ViewBinding<T extends BalanceMainActivity> implements Unbinder {
    protected T target;

    /**
     * These five views have no field on the activity, so this is the only place unbind can reach
     * them from.
     */
    private View rechargeButton;
    private View recordItem;
    private View detailItem;
    private View withdrawButton;
    private View backButton;

    @UiThread
    public BalanceMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The two text views are display only and get no listener.
        target.balance = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'balance'", TextView.class);
        target.freeze = Utils.findRequiredViewAsType(source, R.id.txt_freeze, "field 'freeze'", TextView.class);

        // The same local is reused for each clickable view before it is stored in its own field.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'lauchRecharge'");
        rechargeButton = view;
        // Debouncing ignores a quick second tap, so a double tap opens the recharge screen only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lauchRecharge();
            }
        });

        view = Utils.findRequiredView(source, R.id.item_record, "method 'lauchRecord'");
        recordItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lauchRecord();
            }
        });

        view = Utils.findRequiredView(source, R.id.item_detail, "method 'lauchDetail'");
        detailItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lauchDetail();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'lauchWithdraw'");
        withdrawButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lauchWithdraw();
            }
        });

        // The action button is wired to back(), which calls onBackPressed.
        view = Utils.findRequiredView(source, R.id.actionButton, "method 'back'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and checking it first makes a second unbind throw before any
        // view is touched.
        T binding = target;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            binding.balance = null;
            binding.freeze = null;

            // Listeners are cleared before the references are dropped, because each anonymous
            // listener holds the target.
            rechargeButton.setOnClickListener(null);
            rechargeButton = null;

            recordItem.setOnClickListener(null);
            recordItem = null;

            detailItem.setOnClickListener(null);
            detailItem = null;

            withdrawButton.setOnClickListener(null);
            withdrawButton = null;

            backButton.setOnClickListener(null);
            backButton = null;

            // Nulling the target last is what makes a repeated unbind detectable.
            target = null;
        }
    }
}
