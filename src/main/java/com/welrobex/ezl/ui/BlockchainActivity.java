/*
 * Shows a static screen whose fixed Chinese title names a blockchain verification flow, with its
 * own layout.
 */
package com.welrobex.ezl.ui;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;

public class BlockchainActivity extends BaseActivity {

    @Override
    public void loadData() {
        setTitle("区块链（天平链）验证流程");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_blockchain;
    }
}
