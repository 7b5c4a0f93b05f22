/*
 * Adapts work items to a ListView using the view-holder pattern. getView either inflates a new row
 * and caches its child views in a WorksViewHolder stored as the view's tag, or reuses convertView
 * and reads the holder back. It then fills the avatar, title, tag, time and description from the
 * item at that position. A tap opens WorksDetailActivity with the work's id and a "common" type.
 * The context and dataList it uses come from the base adapter's constructor.
 */
package com.welrobex.ezl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseListAdapter;
import com.welrobex.ezl.model.works.ItemList;
import com.welrobex.ezl.ui.works.WorksDetailActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.ImageLoadUtils;

import java.util.List;

public class WorksListAdapter extends BaseListAdapter<ItemList.WorkItem, ListView> {

	public WorksListAdapter(Context context, List<ItemList.WorkItem> dataList) {
		super(context, dataList);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		WorksViewHolder holder;
		View view;
		// A null convertView means the ListView has no row to recycle, so one is inflated and its
		// views are looked up once.
		if (convertView == null) {
			holder = new WorksViewHolder();
			// Inflated with a null parent, so the row is not attached here; the ListView adds the
			// returned view.
			view = View.inflate(context, R.layout.item_works_category_list, null);
			holder.avatar = view.findViewById(R.id.iv_avatar);
			holder.title = view.findViewById(R.id.tv_title);
			holder.tag = view.findViewById(R.id.tv_tag);
			holder.time = view.findViewById(R.id.tv_time);
			holder.desc = view.findViewById(R.id.tv_desc);
			holder.itemLayout = view.findViewById(R.id.ll_item);
			view.setTag(holder);
		} else {
			view = convertView;
			// Recycled rows always carry the holder set as their tag when they were first
			// inflated, so the cast holds.
			holder = (WorksViewHolder) view.getTag();
		}

		final ItemList.WorkItem item = dataList.get(position);

		ImageLoadUtils.displayCircle(holder.avatar, item.imageUrl);
		holder.title.setText(item.title);
		holder.tag.setText(item.tag);
		holder.time.setText(item.time);
		holder.desc.setText(item.desc);
		// A new listener is set on every call so it captures this position's item, not the one the
		// recycled row showed before.
		holder.itemLayout.setOnClickListener(new DebouncedClickListener() {
			@Override
			protected void onDebouncedClick(View v) {
				Intent intent = new Intent(context, WorksDetailActivity.class);
				intent.putExtra("DATA", item.worksId);
				// The detail screen gets the worksId under "DATA" and the fixed type "common"
				// under "TYPE".
				intent.putExtra("TYPE", "common");
				context.startActivity(intent);
			}
		});

		return view;
	}


	/**
	 * Holds the row's child views so recycled rows skip repeated findViewById lookups.
	 */
	class WorksViewHolder {
		public ImageView avatar;
		public TextView title;
		public TextView tag;
		public TextView time;
		public TextView desc;
		public View itemLayout;
	}
}
