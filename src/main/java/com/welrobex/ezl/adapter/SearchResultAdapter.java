/*
 * Shows search result strings in a RecyclerView through data binding. onCreateViewHolder inflates
 * the item_search layout into a SearchItemBinding kept by the holder. onBindViewHolder passes the
 * item string into the binding. All rows share a single view type.
 */
package com.welrobex.ezl.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.SimpleRecyclerAdapter;
import com.welrobex.ezl.binding.SearchItemBinding;

public class SearchResultAdapter extends SimpleRecyclerAdapter<String> {

	public SearchResultAdapter(Context context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with attachToRoot false, so the RecyclerView adds the row view itself.
		SearchItemBinding searchItemBinding = DataBindingUtil.inflate(inflater, R.layout.item_search, parent, false);
		return new SearchViewHolder(searchItemBinding);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
		String item = getItem(position);

		// The item is passed to binding variable id 18. executePendingBindings then applies it at
		// once, so the row shows this item before it is drawn.
		searchViewHolder.getBinding().setVariable(18, item);
		searchViewHolder.getBinding().executePendingBindings();
	}

	@Override
	public int getItemViewType(int position) {
		// Every position reports view type 0.
		return 0;
	}

	class SearchViewHolder extends RecyclerView.ViewHolder {
		 SearchItemBinding binding;

		public SearchViewHolder(SearchItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		public SearchItemBinding getBinding() {
			return binding;
		}
	}

}
