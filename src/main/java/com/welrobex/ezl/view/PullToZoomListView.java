package com.welrobex.ezl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * ListView with a picture header that grows while the list is pulled down at its top and springs
 * back on release. Pulling far enough reports onRefresh; reaching the last row reports onLoadMore
 * until setLoadFinish(true).
 */
public class PullToZoomListView extends ListView implements AbsListView.OnScrollListener {

    public interface PullToZoomListener {
        void onRefresh();

        void onLoadMore();
    }

    private FrameLayout headerContainer;
    private ImageView headerView;
    private int headerHeight;
    private float lastY = -1;
    private boolean loadFinish = false;
    private PullToZoomListener pullToZoomListener;
    private OnScrollListener outerScrollListener;

    public PullToZoomListView(Context context) {
        super(context);
        init(context);
    }

    public PullToZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToZoomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 16:9 of the screen width, e.g. 1080 px wide gives a 607 px header.
        headerHeight = dm.widthPixels * 9 / 16;
        headerContainer = new FrameLayout(context);
        headerView = new ImageView(context);
        headerContainer.addView(headerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setOnScrollListener(this);
    }

    public ImageView getHeaderView() {
        return headerView;
    }

    /**
     * Adds the picture header as the list's first header. Call before adding other headers.
     */
    public void setupHeader() {
        headerContainer.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        addHeaderView(headerContainer);
    }

    /**
     * True once all pages are loaded, so reaching the end no longer asks for more.
     */
    public void setLoadFinish(boolean loadFinish) {
        this.loadFinish = loadFinish;
    }

    public void setPullToZoomListViewListener(PullToZoomListener listener) {
        this.pullToZoomListener = listener;
    }

    /**
     * The list keeps its own scroll handling and passes every event on to this listener.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.outerScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
                if (lp != null && getFirstVisiblePosition() == 0 && headerContainer.getTop() >= 0
                        && (dy > 0 || lp.height > headerHeight)) {
                    // Half the finger's travel, between the normal height and twice it.
                    lp.height = (int) Math.max(headerHeight, Math.min(headerHeight * 2, lp.height + dy / 2));
                    headerContainer.setLayoutParams(lp);
                    if (lp.height > headerHeight) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
                if (params != null && params.height > headerHeight) {
                    // A pull beyond a third of the header height counts as a refresh.
                    boolean refresh = params.height - headerHeight > headerHeight / 3;
                    params.height = headerHeight;
                    headerContainer.setLayoutParams(params);
                    if (refresh && pullToZoomListener != null) {
                        pullToZoomListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Only a list longer than its headers asks for more when its last row comes into view.
        if (!loadFinish && pullToZoomListener != null && totalItemCount > getHeaderViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            pullToZoomListener.onLoadMore();
        }
    }
}
