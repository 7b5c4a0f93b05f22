/*
 * Connects EvidenceTabFragment's title bar, tab layout and view pager fields to their views in the
 * inflated layout, and nulls all three on unbind.
 */
package com.welrobex.ezl.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.ActionTitleBar;

public class EvidenceTabFragment_ViewBinding<T extends EvidenceTabFragment> implements Unbinder {
    protected T target;

    @UiThread
    public EvidenceTabFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // type, so the fragment never runs with these fields unset.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ActionTitleBar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would find target already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        this.target = null;
    }
}
