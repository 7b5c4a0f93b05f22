/*
 * Shows three help fragments as tabs over a ViewPager, each tab titled from the adapter's titles
 * in the order the fragments are added.
 */
package com.welrobex.ezl.ui.works;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.TabFragmentAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.ui.fragment.HelpOtherFragment;
import com.welrobex.ezl.ui.fragment.HelpQQFragment;
import com.welrobex.ezl.ui.fragment.HelpWxFragment;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {

	@BindView(R.id.tabs)
	TabLayout tabLayout;
	@BindView(R.id.viewpager)
    ViewPager viewPager;
    
    private TabFragmentAdapter adapter = null;

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_appoint;
	}

	@Override
	public void loadData() {
		setTitle("帮助");
		
		// MODE_FIXED spreads the three tabs evenly across the width instead of letting them
		// scroll.
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(new HelpQQFragment());
        list.add(new HelpWxFragment());
        list.add(new HelpOtherFragment());
        adapter = new TabFragmentAdapter(getSupportFragmentManager(), list);
        adapter.setTitles(new String[] {"QQ文件", "微信文件", "其他应用文件"});
        viewPager.setAdapter(adapter);
        // With three pages and a limit of 3, every fragment stays attached once created, so
        // switching tabs does not rebuild any of them.
        viewPager.setOffscreenPageLimit(3);
        
        // Links the tabs and the pager so that selecting one moves the other.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        viewPager.setCurrentItem(0);
	}
}
