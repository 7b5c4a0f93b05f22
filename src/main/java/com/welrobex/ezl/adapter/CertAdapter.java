/*
 * Shows the user's certificates as read-only rows: title, category tag, time and a state label.
 * The label's background is colored by state. No click handling is attached.
 */
package com.welrobex.ezl.adapter;

import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.ItemMyCertListBinding;
import com.welrobex.ezl.model.works.ItemList;

public class CertAdapter extends BaseListAdapter<ItemList.WorkItem> {


	@Override
	public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CertViewHolder(parent, R.layout.item_my_cert_list);
	}

	private class CertViewHolder extends BindingViewHolder<ItemList.WorkItem, ItemMyCertListBinding> {

		CertViewHolder(ViewGroup parent, int viewType) {
			super(parent, viewType);
		}

		@Override
		public void bind(ItemList.WorkItem item, int position) {
			binding.txtTitle.setText(item.title);
			binding.txtCategory.setText(item.tag);
			binding.txtDatetime.setText(item.time);
			binding.txtState.setText(item.stateName);
			// state is a numeric string: 0 gives grey, 1 green, 2 red, and other numbers set no
			// background here.
			switch (Integer.valueOf(item.state)) {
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
