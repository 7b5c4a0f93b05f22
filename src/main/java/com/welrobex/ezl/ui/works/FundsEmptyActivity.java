/*
 * Shows a low-balance screen whose single button opens RechargeActivity and finishes this screen,
 * so going back from recharge skips it.
 */
package com.welrobex.ezl.ui.works;

import butterknife.OnClick;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.ui.usercenter.balance.RechargeActivity;

public class FundsEmptyActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_funds_empty;
	}
	
	@Override
	public void loadData() {
		setTitle("余额不足");
	}

	@OnClick(R.id.btn_gocharge)
	void gocharge() {
		navigateTo(RechargeActivity.class);
		finish();
	}
}
