/*
 * Hosts AntiFakeListFragment in the container of a plain layout, under the title set in loadData.
 */
package com.welrobex.ezl.ui.works.evid;

import android.support.v4.app.FragmentTransaction;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.ui.fragment.AntiFakeListFragment;

public class AntiFakeListActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void loadData() {
        setTitle("防伪记录");
        // When the activity is recreated, the fragment manager restores the existing fragment.
        // This check stops a second copy being stacked on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentTransaction
                    transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, new AntiFakeListFragment());
            transaction.commit();
        }
    }
}
