/*
 * Hosts the rights-record list: after setting the title, loadData places a RightListFragment into
 * the layout's container.
 */
package com.welrobex.ezl.ui.works.evid;

import android.support.v4.app.FragmentTransaction;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.ui.fragment.RightListFragment;

public class RightsListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void loadData() {
        setTitle("维权记录");
        // A fragment already in the container, such as one the fragment manager restored after the
        // activity was recreated, is kept, so no second copy is stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, new RightListFragment());
            transaction.commit();
        }
    }
}
