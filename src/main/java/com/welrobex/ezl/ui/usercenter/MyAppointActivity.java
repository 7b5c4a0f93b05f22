/*
 * Shows three fragment pages under fixed tabs titled 取证, 防伪 and 维权. The fragments are added to the
 * list in that order, and the titles array is passed in the same order. The tab layout is linked
 * to the pager only after the adapter is set, and the first page is selected at the end.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.TabFragmentAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.ui.fragment.AntiFakeListFragment;
import com.welrobex.ezl.ui.fragment.MyAppointFragment;
import com.welrobex.ezl.ui.fragment.RightListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAppointActivity extends BaseActivity {
    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewPager;
    private TabFragmentAdapter adapter = null;

    @Override
    public void loadData() {
        setTitle("我的预约");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        List<Fragment> list = new ArrayList<Fragment>();

        list.add(new MyAppointFragment());
        list.add(new AntiFakeListFragment());
        list.add(new RightListFragment());

        adapter = new TabFragmentAdapter(getSupportFragmentManager(), list);
        adapter.setTitles(new String[] {"取证", "防伪", "维权"});
        viewPager.setAdapter(adapter);
        // With three pages, any limit of 2 or more keeps every page in memory, so switching tabs
        // does not recreate the fragments.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setupWithViewPager(viewPager);
        // Rebuilds the tabs from the adapter's page titles after the pager link is set up.
        tabLayout.setTabsFromPagerAdapter(adapter);

        viewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appoint;
    }
}
