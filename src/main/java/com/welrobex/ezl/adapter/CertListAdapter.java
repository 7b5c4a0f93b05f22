/*
 * Binds application items into certificate list rows, filling the title, date and state text and
 * hiding the category label. Each row's state tag background is chosen by parsing the item's state
 * code as an integer.
 */
package com.welrobex.ezl.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.ItemMyCertListBinding;
import com.welrobex.ezl.model.works.ApplyListData;

public class CertListAdapter extends BaseListAdapter<ApplyListData.ApplyItem> {

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CertListViewHolder(parent, R.layout.item_my_cert_list);
    }

    private class CertListViewHolder extends BindingViewHolder<ApplyListData.ApplyItem, ItemMyCertListBinding> {

        CertListViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bind(ApplyListData.ApplyItem item, int pos) {
            binding.txtTitle.setText(item.title);
            binding.txtCategory.setVisibility(View.GONE);
            binding.txtDatetime.setText(item.datetime);
            binding.txtState.setText(item.stateText);
            // stateCode must be a decimal integer string, because Integer.valueOf throws
            // NumberFormatException on anything else, including null.
            int value = Integer.valueOf(item.stateCode);

            // Codes 0, 1 and 2 give grey, green and red tags. Any other code sets no background,
            // so a recycled row keeps the tag it last showed.
            switch (value) {
                case 0:
                    binding.txtState.setBackgroundResource(R.drawable.tag_grey_bg);
                    break;
                case 1:
                    binding.txtState.setBackgroundResource(R.drawable.tag_green_bg);
                    break;
                case 2:
                    binding.txtState.setBackgroundResource(R.drawable.tag_red_bg);
                    break;
            }
        }
    }
}
