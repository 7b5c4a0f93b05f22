/*
 * Shows two swipeable tabs, a MessageFragment first and an EvidenceCheckFragment second. They are
 * titled from the titles array through TitledFragmentPagerAdapter, and the TabLayout is linked to
 * the ViewPager so tabs and pages stay in step.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.TitledFragmentPagerAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.ui.fragment.EvidenceCheckFragment;
import com.welrobex.ezl.ui.fragment.MessageFragment;

import java.util.ArrayList;
import java.util.List;

public class SystemMessgeActivity  extends BaseActivity{

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Titles pair with fragments by index: 0 is "消息" for MessageFragment and 1 is "通知" for
     * EvidenceCheckFragment, so both lists must keep the same order and length.
     */
    private String[]  titles = new String[]{"消息", "通知"};
    private List<Fragment> fragments;
    private TitledFragmentPagerAdapter pagerAdapter;

    @Override
    public void loadData() {
        setTitle("消息列表");
        fragments = new ArrayList<>();

        MessageFragment bookInfoFragment = new MessageFragment();
        EvidenceCheckFragment evidenceFragment = new EvidenceCheckFragment();

        fragments.add(bookInfoFragment);
        fragments.add(evidenceFragment);

        pagerAdapter = new TitledFragmentPagerAdapter(fragments, titles, getSupportFragmentManager(), this);

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);// 设置显示那个页面
        // Linking runs after the adapter is set, so the tabs are built from the adapter's pages
        // and titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_messagement_tab;
    }
}
