/*
 * Binds OrderInfo items into news rows through data binding. The image URL comes from getPhone,
 * the intro text from getRemark and the date line from getAddress. Tapping a row opens getEmail's
 * value in WebViewActivity titled "资讯详情", using the context given to the constructor.
 */
package com.welrobex.ezl.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.NewsListItemBinding;
import com.welrobex.ezl.model.OrderInfo;
import com.welrobex.ezl.utils.ImageLoadUtils;
import com.welrobex.ezl.view.webview.WebViewActivity;

public class NewsAdapter extends BaseListAdapter<OrderInfo> {

    /**
     * Used to start WebViewActivity from row clicks, so it must be able to launch activities.
     */
    private Context context;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(parent, R.layout.adapter_news_list);
    }

    private class NewsViewHolder extends BindingViewHolder<OrderInfo, NewsListItemBinding> {

        NewsViewHolder(ViewGroup parent, int layoutResID) {
            super(parent, layoutResID);
        }

        @Override
        public void bind(OrderInfo item, int position) {
            ImageLoadUtils.loadImage(binding.imageView, item.getPhone());
            binding.titleView.setText(item.getTitle());
            binding.introView.setText(item.getRemark());
            binding.datetimeView.setText(item.getAddress());
            binding.rootLayout.setOnClickListener((view) -> {
                WebViewActivity.start(context, item.getEmail(), "资讯详情");
            });
        }
    }

}
