/*
 * Shows the appointment records screen by placing a single MyAppointFragment into the generic
 * container layout.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.v4.app.FragmentTransaction;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.ui.fragment.MyAppointFragment;

public class UserAppointActivity extends BaseActivity {
    @Override
    public void loadData() {
        setTitle("预约记录");

        // After recreation the fragment manager restores the earlier fragment into the container,
        // so adding only when it is empty avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, new MyAppointFragment());
            ft.commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }
}
