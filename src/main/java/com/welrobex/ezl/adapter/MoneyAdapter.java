/*
 * Lists payment options with amount, year count and a checkbox. Only one option can be selected at
 * a time. Each PayDetail's selected flag holds the state. The checkboxes just show it after each
 * rebind.
 */
package com.welrobex.ezl.adapter;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.ItemPublishWorksMoneyBinding;
import com.welrobex.ezl.model.works.PayRecord;

public class MoneyAdapter extends BaseListAdapter<PayRecord.PayDetail> {

	@Override
	public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MoneyViewHolder(parent, R.layout.item_publish_works_money);
	}

	private class MoneyViewHolder extends BindingViewHolder<PayRecord.PayDetail, ItemPublishWorksMoneyBinding> {

		MoneyViewHolder(ViewGroup parent, int viewType) {
			super(parent, viewType);
		}

		/**
		 * Set while bind restores the checkbox, so the listener left over from the row's previous
		 * binding ignores that programmatic change.
		 */
		private boolean ignoreCheckChange;

		@Override
		public void bind(final PayRecord.PayDetail payDetail, int position) {
			// The amount is colored through HTML, e.g. 300 renders as a colored "300" followed by
			// "元"; the year count gets a "年" suffix.
			binding.fee.setText(Html.fromHtml("<font color='#f7b94c'>" + payDetail.getPayAmount() + "</font>元"));
			binding.year.setText(payDetail.getPayYear() + "年");

			ignoreCheckChange = true;
			binding.dgCb.setChecked(payDetail.selected);
			ignoreCheckChange = false;

			binding.dgCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (!ignoreCheckChange) {
						// Marks the tapped detail selected and clears every other one, matched by
						// payId. Even unchecking a box sets its item selected, so after the rebind
						// it shows checked again.
						for (PayRecord.PayDetail item : getItems()) {
							if (item.getPayId() == payDetail.getPayId()) {
								item.selected = true;
							}

							if (item.getPayId() != payDetail.getPayId() && item.selected) {
								item.selected = false;
							}
						}

						// Rebinds every row so all checkboxes show the new single selection.
						notifyDataSetChanged();
					}
				}
			});
		}
	}
}
