/*
 * Renders each rights record into the shared adapter_anti_fake row and makes the row open the
 * record's detail screen. onCreateViewHolder always builds the same holder. Its bind writes the
 * item's texts, colours the status label by payStatus and installs a tap listener. The Activity
 * passed in is the only state; it serves both as the Intent's context and as the screen that
 * starts the detail activity.
 */
package com.welrobex.ezl.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.AdapterAntiFakeBinding;
import com.welrobex.ezl.model.works.ItemList;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.ui.works.evid.RightsDetailActivity;

/**
 * Lists rights records. Opening one passes rightId, not worksId, to RightsDetailActivity.
 */
public class RightsListAdapter extends BaseListAdapter<ItemList.WorkItem> {

    private Activity activity;

    public RightsListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row has the same layout and holder type.
        return new AntiFakeViewHolder(parent, R.layout.adapter_anti_fake);
    }

    private class AntiFakeViewHolder extends BindingViewHolder<ItemList.WorkItem,
            AdapterAntiFakeBinding> {

        AntiFakeViewHolder(ViewGroup parent, int layoutResID) {
            super(parent, layoutResID);
        }

        @Override
        public void bind(final ItemList.WorkItem item, int position) {
            // Fields land in views whose names don't match: name goes to stateText, datetime to
            // titleText and statusText to datetimeText.
            binding.stateText.setText(item.name);
            // A fixed label is put in front of the record number.
            binding.despText.setText("编号:" + item.number);
            binding.titleText.setText(item.datetime);
            binding.datetimeText.setText(item.statusText);
            // payStatus must be an integer string. 2 is red, 0 yellow and 1 green; any other value
            // keeps the recycled background.
            switch (Integer.valueOf(item.payStatus)) {
                case 2:
                    binding.datetimeText.setBackgroundResource(R.drawable.tag_red_bg);
                    break;

                case 0:
                    binding.datetimeText.setBackgroundResource(R.drawable.tag_yellow_bg);
                    break;

                case 1:
                    binding.datetimeText.setBackgroundResource(R.drawable.tag_green_bg);
                    break;

                default: break;
            }

            // A new listener replaces the old one on every bind, so a recycled row always opens
            // the item it currently shows. The anonymous class captures the final item parameter.
            binding.rootLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View view) {
                    Intent intent = new Intent(activity, RightsDetailActivity.class);
                    // RightsDetailActivity has to read the id under the same "DATA" key.
                    intent.putExtra("DATA", item.rightId);
                    activity.startActivity(intent);
                }
            });
        }
    }

}
