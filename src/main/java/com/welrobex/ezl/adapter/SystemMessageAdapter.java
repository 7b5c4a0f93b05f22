/*
 * Shows system notices as rows holding each notice's add time and content. Rows are built through
 * the shared data-binding base adapter and have no click handling.
 */
package com.welrobex.ezl.adapter;

import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.AdapterMessageSystemBinding;
import com.welrobex.ezl.model.NoticeItem;

public class SystemMessageAdapter extends BaseListAdapter<NoticeItem> {

	@Override
	public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SystemMessageViewHolder(parent, R.layout.adapter_message_system);
	}

	private class SystemMessageViewHolder extends BindingViewHolder<NoticeItem, AdapterMessageSystemBinding> {

		SystemMessageViewHolder(ViewGroup parent, int viewType) {
			super(parent, viewType);
		}

		@Override
		public void bind(NoticeItem item, int position) {
			binding.txtDatetime.setText(item.getAddTime());
			binding.txtContent.setText(item.getContent());
		}
	}
}
