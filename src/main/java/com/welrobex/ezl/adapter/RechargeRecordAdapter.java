/*
 * Shows OrderRecord entries as recharge history rows through data binding. Each row shows the
 * date, the remark, the amount highlighted across its full length, and a payment-method icon
 * chosen from the record's pay id.
 */
package com.welrobex.ezl.adapter;

import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.AdapterRechargeRecordBinding;
import com.welrobex.ezl.model.OrderRecord;
import com.welrobex.ezl.utils.AppUtils;

public class RechargeRecordAdapter extends BaseListAdapter<OrderRecord> {

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeRecordViewHolder(parent, R.layout.adapter_recharge_record);
    }

    private class RechargeRecordViewHolder extends BindingViewHolder<OrderRecord,
            AdapterRechargeRecordBinding> {

        RechargeRecordViewHolder(ViewGroup parent, int layoutResID) {
            super(parent, layoutResID);
        }

        @Override
        public void bind(OrderRecord item, int position) {
            // The amount is turned into a string first, so the highlight end is its character
            // count, e.g. 100 gives 3.
            String money = String.valueOf(item.getAmount());
            binding.datetimeText.setText(item.getDateline());
            binding.remarkText.setText(item.getRemark());
            binding.moneyText.setText(
                    AppUtils.buildHighlightText(R.string.balance_txt_0, 24, money, 0, money.length(), R.color.color_9));
            // Pay id 1 shows the WeChat Pay icon; any other value shows the Alipay icon.
            binding.image.setImageResource(item.getPayId() == 1 ? R.drawable.ico_wechat_pay : R.drawable.ico_alipay);
        }
    }

}
