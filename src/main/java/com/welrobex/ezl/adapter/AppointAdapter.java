/*
 * Binds AppointmentInfo records to rows of the user's appointments. Each row shows the title, the
 * formatted appSn, the add time and the state name. Row taps go to the base adapter's
 * clickListener.
 */
package com.welrobex.ezl.adapter;

import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.UserAppointItemBinding;
import com.welrobex.ezl.model.AppointmentInfo;
import com.welrobex.ezl.utils.AppUtils;

public class AppointAdapter extends BaseListAdapter<AppointmentInfo> {

	@Override
	public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new AppointViewHolder(parent, R.layout.adapter_user_appoint);
	}

	private class AppointViewHolder extends BindingViewHolder<AppointmentInfo, UserAppointItemBinding> {

		AppointViewHolder(ViewGroup parent, int viewType) {
			super(parent, viewType);
		}

		@Override
		public void bind(AppointmentInfo item, int position) {
			binding.title.setText(item.getTitle());
			// The appSn is formatted through the txt_appSn string resource rather than shown raw.
			binding.desp.setText(AppUtils.getString(R.string.txt_appSn, item.getAppSn()));
			binding.datetime.setText(item.getAddTime());
			binding.state.setText(item.getStateName());
			// getState is compared directly; 0, 1 and 2 map to grey, green and red tags, and any
			// other value sets no background here.
			switch (item.getState()) {
				case 0:
					binding.state.setBackgroundResource(R.drawable.tag_grey_bg);
					break;
				case 1:
					binding.state.setBackgroundResource(R.drawable.tag_green_bg);
					break;
				case 2:
					binding.state.setBackgroundResource(R.drawable.tag_red_bg);
					break;
			}

			// The lambda captures the item and the position at bind time, and the null check makes
			// a click do nothing when no listener was set.
			binding.root.setOnClickListener(v -> {
				if (clickListener != null) {
					clickListener.onItemClick(item, position);
				}
			});
		}
	}
}
