/*
 * Feeds a ViewPager with fragments from a list this adapter holds, with page titles from a string
 * array. instantiateItem checks the fragment the FragmentManager returns for a position. If it
 * differs from the list's fragment there, it removes that fragment and adds the list's one under
 * the same tag. This makes the pager show the list's current fragments after they are replaced.
 */
package com.welrobex.ezl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {

    /**
     * Holds one title by default; getPageTitle indexes it directly, so there must be a title for
     * every page.
     */
    private String[] titles = new String[]{"个人"};

    private List<Fragment> fragments = null;
    private FragmentManager fragmentManager = null;

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
        // The field is always null at this point, so this constructor always starts with an empty,
        // growable list.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
    }

    /**
     * Uses the given list as is; a null list makes the page count 0.
     */
    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);

        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    public void addFragments(List<Fragment> fragments) {
        // A null argument is ignored; otherwise the pager is told its page count changed.
        if (fragments == null) return;
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup vg, int position, Object object) {
        super.destroyItem(vg, position, object);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only a null array gives an empty title; a short array throws for a position past its
        // end.
        return titles == null ? "" : titles[position];
    }

    /**
     * 返回position位置要显示的Fragment，缓存的Fragment与列表中的不同时进行替换
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The superclass may hand back a fragment the FragmentManager already holds under this
        // position's tag.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String fragmentTag = fragment.getTag();

        if (!fragment.equals(fragments.get(position)))// 缓存的fragment与列表中的不同
        {
            FragmentTransaction ft = fragmentManager.beginTransaction(); // 获取fragment事务

            ft.remove(fragment);

            fragment = fragments.get(position); // 根据position位置从队列里获取要显示的fragment
            // Re-adding with the old tag lets the superclass find this fragment by the same tag
            // the next time.
            ft.add(container.getId(), fragment, fragmentTag);
            ft.attach(fragment);
            ft.commit(); // 提交修改
        }

        return fragment;
    }

    public int getFragmentCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

}
