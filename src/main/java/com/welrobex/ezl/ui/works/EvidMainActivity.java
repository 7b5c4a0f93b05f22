/*
 * Keeps WorksMainActivity's behaviour but uses the activity_evid_main layout.
 */
package com.welrobex.ezl.ui.works;

import com.welrobex.ezl.R;

public class EvidMainActivity extends WorksMainActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_evid_main;
	}

}
