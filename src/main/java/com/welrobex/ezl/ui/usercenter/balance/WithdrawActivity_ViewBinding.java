/*
 * Connects WithdrawActivity's four view fields to views found by id in the given root, and sends
 * clicks on the type item to showType. unbind undoes this and may run only once: a second call
 * throws because target is already null.
 */
package com.welrobex.ezl.ui.usercenter.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.InputViewItem;
import com.welrobex.ezl.widget.TextViewItem;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
	protected T target;

	private View clickedView;

	@UiThread
	public WithdrawActivity_ViewBinding(final T target, View view) {
		this.target = target;

		target.money = Utils.findRequiredViewAsType(view, R.id.item_withraw_money, "field 'money'", InputViewItem.class);
		// The type view is both the type field and the click source, so it is looked up once and
		// then cast to TextViewItem.
		View topView = Utils.findRequiredView(view, R.id.item_type, "field 'type' and method 'showType'");
		target.type = Utils.castView(topView, R.id.item_type, "field 'type'", TextViewItem.class);
		// Kept so that unbind can remove the click listener from this view.
		clickedView = topView;
		topView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.showType();
			}
		});
		target.account = Utils.findRequiredViewAsType(view, R.id.item_withraw_account, "field 'account'", InputViewItem.class);
		target.btnSubmit = Utils.findRequiredViewAsType(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.money = null;
		target.type = null;
		target.account = null;
		target.btnSubmit = null;

		clickedView.setOnClickListener(null);
		clickedView = null;

		this.target = null;
	}
}
