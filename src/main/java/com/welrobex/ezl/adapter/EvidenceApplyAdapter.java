/*
 * Binds application items into evidence-application rows, showing the title, description, datetime
 * and a paid/unpaid tag taken from payStatus. Taps are debounced and open the detail screen for
 * that item, started from the Activity passed to the constructor.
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
import com.welrobex.ezl.model.works.ApplyListData;
import com.welrobex.ezl.ui.works.evid.EvidDetailActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;

public class EvidenceApplyAdapter extends BaseListAdapter<ApplyListData.ApplyItem> {

    private Activity activity;

    public EvidenceApplyAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AntiFakeViewHolder(parent, R.layout.adapter_anti_fake);
    }

    private class AntiFakeViewHolder extends BindingViewHolder<ApplyListData.ApplyItem, AdapterAntiFakeBinding> {

        AntiFakeViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }


        @Override
        public void bind(ApplyListData.ApplyItem item, int pos) {

            // Going by the code, the view named for state shows the title and the one named for
            // title shows the datetime.
            binding.stateText.setText(item.title);
            binding.despText.setText(item.desc);
            binding.titleText.setText(item.datetime);

            // payStatus must parse as an integer, or Integer.valueOf throws. Only 0 and 1 set the
            // tag; any other value leaves the recycled view's old text and background.
            int value = Integer.valueOf(item.payStatus);

            switch (value) {
                case 0:
                    binding.datetimeText.setText("未支付");
                    binding.datetimeText.setBackgroundResource(R.drawable.tag_yellow_bg);
                    break;
                case 1:
                    binding.datetimeText.setText("已支付");
                    binding.datetimeText.setBackgroundResource(R.drawable.tag_green_bg);
                    break;
            }

            binding.rootLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    // Only the item's id is passed, under the "DATA" extra, so the detail screen
                    // loads everything else itself.
                    Intent intent = new Intent(activity, EvidDetailActivity.class);
                    intent.putExtra("DATA", item.id);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
