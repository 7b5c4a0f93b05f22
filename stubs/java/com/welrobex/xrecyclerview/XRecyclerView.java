// Replacement for XRecyclerView (not served here): a RecyclerView with a pull-to-refresh header, added header views, a load-more footer and LoadingListener callbacks.
package com.welrobex.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;

    private final List<View> headerViews = new ArrayList<>();
    private final TextView refreshHeader;
    private final TextView loadingFooter;
    private View footView;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private float lastY = -1;
    private final int refreshHeight;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The refresh header and the loading footer are plain text labels here, unlike the
     * XRecyclerView library, whose header shows an arrow and a progress animation and whose footer
     * shows a progress spinner.
     */
    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        refreshHeader = new TextView(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        loadingFooter = new TextView(context);
        loadingFooter.setGravity(Gravity.CENTER);
        loadingFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
        loadingFooter.setVisibility(GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) loadingFooter.setVisibility(GONE);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void addFootView(View view, boolean custom) {
        footView = view;
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void refresh() {
        if (!pullRefreshEnabled || loadingListener == null || refreshing) return;
        refreshing = true;
        noMore = false;
        updateFooter();
        setRefreshHeader(refreshHeight, "正在刷新...");
        loadingListener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        setRefreshHeader(0, "");
        loadMoreComplete();
    }

    public void completeLoading() {
        refreshComplete();
    }

    public void loadMoreComplete() {
        loadingData = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        updateFooter();
    }

    public void noMoreLoading() {
        setNoMore(true);
    }

    public void reset() {
        setNoMore(false);
        refreshComplete();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private void updateFooter() {
        if (footView != null || !loadingMoreEnabled) {
            loadingFooter.setVisibility(GONE);
            return;
        }
        if (loadingData) {
            loadingFooter.setText("正在加载...");
            loadingFooter.setVisibility(VISIBLE);
        } else if (noMore) {
            loadingFooter.setText("没有更多了");
            loadingFooter.setVisibility(VISIBLE);
        } else {
            loadingFooter.setVisibility(GONE);
        }
    }

    private void setRefreshHeader(int height, String text) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
        refreshHeader.setText(text);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) wrapAdapter.detach();
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public Adapter getAdapter() {
        return wrapAdapter != null ? wrapAdapter.inner : null;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        installSpanLookup();
    }

    private void installSpanLookup() {
        if (!(getLayoutManager() instanceof GridLayoutManager)) return;
        final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        GridLayoutManager.SpanSizeLookup current = grid.getSpanSizeLookup();
        final GridLayoutManager.SpanSizeLookup inner = current instanceof FullSpanLookup ? ((FullSpanLookup) current).inner : current;
        grid.setSpanSizeLookup(new FullSpanLookup(grid, inner));
    }

    private class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup inner;

        FullSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner) {
            this.grid = grid;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            if (wrapAdapter == null) return 1;
            int p = wrapAdapter.innerPosition(position);
            if (p < 0) return grid.getSpanCount();
            return inner != null ? inner.getSpanSize(p) : 1;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingData || refreshing || noMore || wrapAdapter == null) return;
        LayoutManager lm = getLayoutManager();
        if (lm == null) return;
        int last;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            last = -1;
            for (int p : into) last = Math.max(last, p);
        } else {
            return;
        }
        int total = wrapAdapter.getItemCount();
        // Load-more fires whenever the last row is visible and the wrapped adapter has at least
        // one item, so a short list that fits on screen also triggers it; the XRecyclerView
        // library also requires more items than visible children.
        if (lm.getChildCount() > 0 && last >= total - 1 && total > wrapAdapter.fixedCount()) {
            loadingData = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) lastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && loadingListener != null && atTop()) {
                    int h = refreshHeader.getLayoutParams().height + (int) (dy / 2);
                    if (h > 0 || refreshHeader.getLayoutParams().height > 0) {
                        setRefreshHeader(h, h >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                        if (h > 0) return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && loadingListener != null) {
                    if (refreshHeader.getLayoutParams().height >= refreshHeight) {
                        refresh();
                    } else if (refreshHeader.getLayoutParams().height > 0) {
                        setRefreshHeader(0, "");
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean atTop() {
        return refreshHeader.getParent() == this && refreshHeader.getTop() >= 0;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headCount(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headCount(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headCount(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headCount(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void detach() {
            inner.unregisterAdapterDataObserver(observer);
        }

        int headCount() {
            return (pullRefreshEnabled ? 1 : 0) + headerViews.size();
        }

        boolean hasFooter() {
            return footView != null || loadingMoreEnabled;
        }

        int fixedCount() {
            return headCount() + (hasFooter() ? 1 : 0);
        }

        int innerPosition(int position) {
            int p = position - headCount();
            return p >= 0 && p < inner.getItemCount() ? p : -1;
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + fixedCount();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
            installSpanLookup();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public int getItemViewType(int position) {
            if (pullRefreshEnabled) {
                if (position == 0) return TYPE_REFRESH_HEADER;
                position--;
            }
            if (position < headerViews.size()) return TYPE_HEADER_BASE + position;
            position -= headerViews.size();
            if (position < inner.getItemCount()) return inner.getItemViewType(position);
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int p = innerPosition(position);
            return p >= 0 ? inner.getItemId(p) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) return new Holder(detached(refreshHeader));
            if (viewType == TYPE_FOOTER) return new Holder(detached(footView != null ? footView : loadingFooter));
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                return new Holder(detached(headerViews.get(viewType - TYPE_HEADER_BASE)));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int p = innerPosition(position);
            if (p >= 0) inner.onBindViewHolder(holder, p);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int p = innerPosition(position);
            if (p >= 0) inner.onBindViewHolder(holder, p, payloads);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof Holder)) inner.onViewRecycled(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (holder instanceof Holder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof Holder)) inner.onViewDetachedFromWindow(holder);
        }
    }

    private static View detached(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return v;
    }

    private static class Holder extends ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
