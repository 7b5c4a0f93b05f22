/*
 * Lists work items awaiting association checks. Each row shows a circular image plus the title,
 * description, time, tag and state name. Tapping a row starts WorksCheckDetailActivity, passing
 * the item's worksId in the "DATA" extra. The activity given to the constructor is used both as
 * the intent context and to start the screen.
 */
package com.welrobex.ezl.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.AdapterAssocCheckBinding;
import com.welrobex.ezl.model.works.ItemList;
import com.welrobex.ezl.ui.works.WorksCheckDetailActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.ImageLoadUtils;

public class AssocCheckAdapter extends BaseListAdapter<ItemList.WorkItem> {

	/**
	 * Used when a row is tapped, as the intent's context and to launch the detail screen.
	 */
	Activity activity;

	public AssocCheckAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The second argument is the layout resource, even though the holder's constructor calls
		// it viewType.
		return new AssocCheckViewHolder(parent, R.layout.adapter_assoc_check);
	}

	private class AssocCheckViewHolder extends BindingViewHolder<ItemList.WorkItem, AdapterAssocCheckBinding> {
		AssocCheckViewHolder(ViewGroup parent, int viewType) {
			super(parent, viewType);
		}

		@Override
		public void bind(final ItemList.WorkItem item, int position) {
			// The image is shown cropped to a circle through ImageLoadUtils.
			ImageLoadUtils.displayCircle(binding.image, item.imageUrl);
			binding.titleText.setText(item.title);
			binding.despText.setText(item.desc);
			binding.datetimeText.setText(item.time);
			binding.tagText.setText(item.tag);
			binding.stateText.setText(item.stateName);
			binding.rootLayout.setOnClickListener(new DebouncedClickListener() {
				@Override
				protected void onDebouncedClick(View v) {
					Intent intent = new Intent(activity, WorksCheckDetailActivity.class);
					intent.putExtra("DATA", item.worksId);
					activity.startActivity(intent);
				}
			});
		}
	}
}
