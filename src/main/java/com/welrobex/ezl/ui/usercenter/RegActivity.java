/*
 * Hosts registration as a single page in a ViewPager. loadData builds a one-element fragment list
 * from RegFragment.newInstance(1) and hands it to a TabFragmentAdapter.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.TabFragmentAdapter;
import com.welrobex.ezl.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

// 注册  RegFragment
public class RegActivity extends BaseActivity {
    @BindView(R.id.viewpager) ViewPager viewPager;

    private TabFragmentAdapter adapter = null;

    @Override
    public void loadData() {
        setTitle("");

        List<Fragment> list = new ArrayList<Fragment>();
        list.add(RegFragment.newInstance(1));

        adapter = new TabFragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // With one page there are no neighbours to keep, so this limit only matters if more
        // fragments are added.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reg;
    }
}
