/*
 * Builds a four-tab evidence screen from a ViewPager and a TabLayout. Three pages are
 * EvidenceFragment instances, each given its own ispay/isupload map; the second page is an
 * EvidenceCheckFragment. TitledFragmentPagerAdapter pairs tabTitles with the fragments by
 * position. The TabLayout is linked to the pager only after the adapter is set.
 */
package com.welrobex.ezl.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.TitledFragmentPagerAdapter;
import com.welrobex.ezl.base.BaseFragment;
import com.welrobex.ezl.ui.works.EvidenceFragment;
import com.welrobex.ezl.widget.ActionTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的证据tab
 */
public class EvidenceTabFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    ActionTitleBar titleBar;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private List<Fragment> fragments;
    /**
     * Entry i labels fragment i in the list built by initViews, so this order must follow the
     * order of fragments.add.
     */
    private String[] tabTitles = new String[]{"我的证据", "收到证据", "未存证据", "待支付"};
    private TitledFragmentPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evidence_tab;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("证据列表");
        // INVISIBLE hides the left button but keeps its space in the title bar.
        titleBar.setLeftButtonVisible(View.INVISIBLE);

        fragments = new ArrayList<>();
        // The four pages differ only in the values of ispay and isupload passed to
        // EvidenceFragment; the second slot uses EvidenceCheckFragment instead.
        Map<String, String> params1 = new HashMap<>();
        params1.put("ispay", "1");
        params1.put("isupload", "1");
        EvidenceFragment fragment1 = new EvidenceFragment(params1);
        fragments.add(fragment1);

        EvidenceCheckFragment fragment2 = new EvidenceCheckFragment();
        fragments.add(fragment2);

        Map<String, String> params3 = new HashMap<>();
        params3.put("ispay", "1");
        params3.put("isupload", "0");
        EvidenceFragment fragment3 = new EvidenceFragment(params3);
        fragments.add(fragment3);

        Map<String, String> params4 = new HashMap<>();
        params4.put("ispay", "0");
        params4.put("isupload", "0");
        EvidenceFragment fragment4 = new EvidenceFragment(params4);
        fragments.add(fragment4);

        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new TitledFragmentPagerAdapter(fragments, tabTitles, getChildFragmentManager(), getContext());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // Linking after setAdapter lets the TabLayout build its tabs from the adapter's pages and
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

}
