/*
 * Shows recharge amount options in a BaseQuickAdapter list. Each row's text is built from getShow
 * with a highlighted span, and its check button mirrors the item's selected flag.
 */
package com.welrobex.ezl.adapter;

import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrobex.ezl.R;
import com.welrobex.ezl.model.MoneyOption;
import com.welrobex.ezl.utils.AppUtils;

public class RechargeAdapter extends BaseQuickAdapter<MoneyOption, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MoneyOption item) {
        String money = String.valueOf(item.getMoney());
        helper.setText(R.id.txt,
                AppUtils.buildHighlightText(R.string.balance_txt_1, 18, item.getShow(), 1, money.length()+1, R.color.color_9));
        ImageButton button = helper.getView(R.id.checkBox);
        // Set on every bind, so a recycled row never keeps another item's selected state.
        button.setSelected(item.isSelected());
    }

    public RechargeAdapter() {
        super(R.layout.adapter_recharge);
    }

}
