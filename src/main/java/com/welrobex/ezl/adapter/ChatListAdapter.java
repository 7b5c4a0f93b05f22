/*
 * Renders chat messages, placing the avatar on the left or the right by the message type. The date
 * and content are always shown. Only one of the two avatar views is made visible, loaded as a
 * circular image.
 */
package com.welrobex.ezl.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.AdapterChatsBinding;
import com.welrobex.ezl.model.usercenter.AddressFields;
import com.welrobex.ezl.utils.ImageLoadUtils;

public class ChatListAdapter extends BaseListAdapter<AddressFields> {

	@Override
	public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ChatViewHolder(parent, R.layout.adapter_chats);
	}

	private class ChatViewHolder extends BindingViewHolder<AddressFields, AdapterChatsBinding> {

		ChatViewHolder(ViewGroup parent, int viewType) {
			super(parent, viewType);
		}

		@Override
		public void bind(AddressFields item, int position) {
			binding.pubdate.setText(item.getPubdate());
			binding.container.setText(item.getContent());
			// Both avatars are hidden first, so a recycled row does not keep the side shown for
			// its previous message.
			binding.faceLeft.setVisibility(View.GONE);
			binding.faceRight.setVisibility(View.GONE);
			// A null or empty type counts as "1", so such messages show on the right. Only a type
			// that parses to 0 goes left.
			String type = TextUtils.isEmpty(item.getType()) ? "1" : item.getType();
			if (Integer.valueOf(type) != 0) {
				binding.faceRight.setVisibility(View.VISIBLE);
				ImageLoadUtils.displayCircle(binding.faceRight, item.getAvatar());
			} else {
				binding.faceLeft.setVisibility(View.VISIBLE);
				ImageLoadUtils.displayCircle(binding.faceLeft, item.getAvatar());
			}
		}
	}
}
