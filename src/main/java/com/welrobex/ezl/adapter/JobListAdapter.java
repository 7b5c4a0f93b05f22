/*
 * Shows each NamedFlag as one selectable title in the job list. The row's selected state mirrors
 * the flag, and title taps go to the adapter's child-click listener.
 */
package com.welrobex.ezl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrobex.ezl.R;
import com.welrobex.ezl.model.NamedFlag;

public class JobListAdapter extends BaseQuickAdapter<NamedFlag, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, NamedFlag item) {
        helper.setText(R.id.txt_title, item.getName());
        // Selected state drives the highlighted look and is reset on every bind, so recycled rows
        // stay correct.
        helper.getView(R.id.txt_title).setSelected(item.isEnabled());
        // Registers the title as a clickable child so that taps reach the item-child click
        // listener set on this adapter.
        helper.addOnClickListener(R.id.txt_title);
    }

    public JobListAdapter() {
        super(R.layout.adapter_job_list);
    }
}
