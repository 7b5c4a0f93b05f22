/*
 * Serves a fixed list of fragments to a ViewPager, with tab titles taken from a parallel array.
 * Each position indexes both the fragments and the titles, so the two must line up.
 */
package com.welrobex.ezl.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.List;

public class TitledFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private Context context;

    private String[] titles;

    private List<Fragment> fragments;

    public TitledFragmentPagerAdapter(List<Fragment> fragments, String[] titles, android.support.v4.app.FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles array, so fragments must hold at least
        // titles.length entries, or getItem throws IndexOutOfBoundsException.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position must be below titles.length, or the array access throws.
        return titles[position];
    }

}
