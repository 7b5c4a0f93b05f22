/*
 * Plain screen that only sets its title and supplies the layout for the timestamp process.
 */
package com.welrobex.ezl.ui;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;

public class TsaActivity extends BaseActivity {

    @Override
    public void loadData() {
        setTitle("时间戳验证流程");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_tsa;
    }
}
