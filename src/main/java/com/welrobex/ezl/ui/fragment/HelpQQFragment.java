/*
 * Shows the fixed fragment_help_qq layout, with no bound views and no data loading.
 */
package com.welrobex.ezl.ui.fragment;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseFragment;

public class HelpQQFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_qq;
    }

    @Override
    protected void initViews() {

    }
}
