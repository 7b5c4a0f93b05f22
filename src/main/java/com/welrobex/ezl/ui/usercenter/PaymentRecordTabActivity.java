/*
 * Shows two record lists in a tabbed pager, with a RechargeRecordFragment at position 0 and a
 * PaymentRecordFragment at position 1. The title array is passed to the adapter alongside the
 * fragments. setupWithViewPager builds the tabs from the adapter, which must be set first.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.TitledFragmentPagerAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.ui.fragment.PaymentRecordFragment;
import com.welrobex.ezl.ui.fragment.RechargeRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class PaymentRecordTabActivity extends BaseActivity {
    @BindView(R.id.tablayout) TabLayout mTabLayout;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    private List<Fragment> fragments;
    private TitledFragmentPagerAdapter adapter;
    /**
     * Titles are handed to the adapter in this order: index 0 is 消费记录 and index 1 is 充值记录.
     */
    private String[] titles = new String[] {"消费记录", "充值记录"};

    @Override
    public void loadData() {
        setTitle("消费记录");
        fragments = new ArrayList<Fragment>();
        PaymentRecordFragment paymentRecordFragment = new PaymentRecordFragment();
        RechargeRecordFragment rechargeRecordFragment = new RechargeRecordFragment();

        //将Fragment集合传递给适配器
        fragments.add(rechargeRecordFragment);
        fragments.add(paymentRecordFragment);
        adapter = new TitledFragmentPagerAdapter(fragments, titles, getSupportFragmentManager(), this);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // Linked after the adapter is set, so the tab layout can read the pages it has to show.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_record_tab;
    }
}
