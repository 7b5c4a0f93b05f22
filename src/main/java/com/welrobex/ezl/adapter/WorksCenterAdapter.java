/*
 * Shows work-center banners, one image per row. Each image is loaded from the banner's link. A tap
 * passes the banner's subtitle to the owning WorksFragment's openCategory, so that fragment
 * decides what is opened.
 */
package com.welrobex.ezl.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.WorksCenterItemBinding;
import com.welrobex.ezl.model.works.WorksBanner;
import com.welrobex.ezl.ui.works.WorksFragment;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.ImageLoadUtils;

/**
 * 作品中心Adapter
 */
public class WorksCenterAdapter extends BaseListAdapter<WorksBanner.BannerItem> {

	/**
	 * Receives the openCategory call when a banner row is tapped.
	 */
	private WorksFragment fragment;

	public WorksCenterAdapter(WorksFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new WorksCenterViewHolder(parent, R.layout.item_works_center);
	}

	private class WorksCenterViewHolder extends BindingViewHolder<WorksBanner.BannerItem, WorksCenterItemBinding> {

		WorksCenterViewHolder(ViewGroup parent, int viewType) {
			super(parent, viewType);
		}

		@Override
		public void bind(final WorksBanner.BannerItem item, int position) {
			// The image is loaded with error handling in ImageLoadUtils, from the banner's link
			// field.
			ImageLoadUtils.loadImageWithError(item.getLink(), binding.imageView);

			binding.itemLayout.setOnClickListener(new DebouncedClickListener() {
				@Override
				protected void onDebouncedClick(View v) {
					fragment.openCategory(item.getSubtitle());
				}
			});
		}
	}
}
