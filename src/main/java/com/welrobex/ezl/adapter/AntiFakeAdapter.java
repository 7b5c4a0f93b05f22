/*
 * Shows anti-fake work items in a data-bound list. Each row shows the item's name, number, time
 * and state name. The state also picks the color of the tag. Tapping a row opens
 * AntiFakeDetailActivity with the item's appId.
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
import com.welrobex.ezl.ui.works.evid.AntiFakeDetailActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;

public class AntiFakeAdapter extends BaseListAdapter<ItemList.WorkItem> {

	private Activity activity;

	public AntiFakeAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The layout resource is passed in the holder's second constructor argument, which the
		// constructor names viewType.
		return new AntiFakeViewHolder(parent, R.layout.adapter_anti_fake);
	}

	private class AntiFakeViewHolder extends BindingViewHolder<ItemList.WorkItem, AdapterAntiFakeBinding> {
		AntiFakeViewHolder(ViewGroup parent, int viewType) {
			super(parent, viewType);
		}

		@Override
		public void bind(final ItemList.WorkItem item, int position) {
			binding.stateText.setText(item.name);
			// The number is prefixed with a fixed label, e.g. number 1024 shows as "编号:1024".
			binding.despText.setText("编号:" + item.number);
			binding.titleText.setText(item.time);
			binding.datetimeText.setText(item.stateName);

			// state is a string parsed as an integer, so it must hold digits; only 0, 1 and 2
			// choose a background (yellow, green, red).
			switch (Integer.valueOf(item.state)) {
				case 0:
					binding.datetimeText.setBackgroundResource(R.drawable.tag_yellow_bg);
					break;
				case 1:
					binding.datetimeText.setBackgroundResource(R.drawable.tag_green_bg);
					break;
				case 2:
					binding.datetimeText.setBackgroundResource(R.drawable.tag_red_bg);
					break;
			}

			binding.rootLayout.setOnClickListener(new DebouncedClickListener() {
				@Override
				protected void onDebouncedClick(View v) {
					Intent intent = new Intent(activity, AntiFakeDetailActivity.class);
					// The detail screen receives the appId, not the worksId, under the "DATA"
					// extra.
					intent.putExtra("DATA", item.appId);
					activity.startActivity(intent);
				}
			});
		}
	}
}
