package com.welrobex.ezl.adapter;

import android.widget.ImageButton;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.welrobex.ezl.R;
import com.welrobex.ezl.model.MoneyOption;
import com.welrobex.ezl.utils.AppUtils;

/**
 * Recharge option row; the check image mirrors item.isSelected().
 */
public class RechargeAdapter extends c_2<MoneyOption, e_2> {

    @Override
    protected void a(e_2 helper, MoneyOption item, int position) {
        String money = String.valueOf(item.getMoney());
        // The end bound grows with the money digits: 100 gives 1 and 4.
        helper.a(R.id.txt,
                AppUtils.buildHighlightText(R.string.balance_txt_1, 18, item.getShow(), 1, money.length()+1, R.color.color_9));
        ImageButton button = (ImageButton) helper.e(R.id.checkBox);
        button.setSelected(item.isSelected());
    }

    @Override
    protected int K() {
        return R.layout.adapter_recharge;
    }

}
