/*
 * Shows OrderRecord entries as recharge-detail rows through data binding. Each row gets the fixed
 * label "存证支付", the record's date and remark, and the change amount highlighted when it is
 * present.
 */
package com.welrobex.ezl.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.RechargeDetailItemBinding;
import com.welrobex.ezl.model.OrderRecord;
import com.welrobex.ezl.utils.AppUtils;

public class RechargeDetailAdapter extends BaseListAdapter<OrderRecord> {

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeDetailViewHolder(parent, R.layout.adapter_recharge_detail);
    }

    private class RechargeDetailViewHolder extends BindingViewHolder<OrderRecord, RechargeDetailItemBinding> {

        RechargeDetailViewHolder(ViewGroup parent, int layoutResID) {
            super(parent, layoutResID);
        }

        @Override
        public void bind(OrderRecord item, int position) {
            // The amount is kept as a string and highlighted across its full length, e.g. "-12.50"
            // spans 0 to 6.
            String amount = item.getChangeNum();
            binding.typeIdText.setText("存证支付");
            binding.datetimeText.setText(item.getDateline());
            binding.remarkText.setText(item.getRemark());
            // With an empty amount the text is cleared, so the view shows no amount.
            if (!TextUtils.isEmpty(amount)) {
                binding.changeNumText.setText(AppUtils.buildHighlightText(R.string.balance_txt_4,
                        14, amount, 0, amount.length(), R.color.colorTabText));
            } else {
                binding.changeNumText.setText("");
            }
        }
    }
}
