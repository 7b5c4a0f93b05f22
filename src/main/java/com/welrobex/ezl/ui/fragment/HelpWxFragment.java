/*
 * Shows the fixed fragment_help_wx layout, with no bound views and no data loading.
 */
package com.welrobex.ezl.ui.fragment;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseFragment;

public class HelpWxFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_wx;
    }

    @Override
    protected void initViews() {

    }
}
