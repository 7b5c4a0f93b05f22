/*
 * Shows a paged list from RemoteApi.listAppoints, requested with typeid 2, inside an XRecyclerView
 * that supports pull-to-refresh and load-more. initViews builds the adapter and row spacing,
 * attaches the loading listener that moves the shared page counter, and starts the first loadPage.
 * loadPage sends page and pageSize. On success it replaces the rows for page 1 or appends them for
 * later pages, then keeps load-more on only while AppUtils.hasMore allows it. An unsuccessful
 * response or a failure steps a load-more page back, so the same page is requested again.
 */
package com.welrobex.ezl.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.AntiFakeAdapter;
import com.welrobex.ezl.base.BaseFragment;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.works.ItemList;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.DensityUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

/**
 * 防伪列表
 */

public class AntiFakeListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Created in initViews before the first loadPage, so the response callbacks can count on it
     * being set.
     */
    private AntiFakeAdapter antiFakeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_recyclerview;
    }

    @Override
    protected void initViews() {

        antiFakeAdapter = new AntiFakeAdapter(getActivity());
        RecyclerLayoutUtils.setupLinearLayout(recyclerView, antiFakeAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts 10dp of space above every row, the first row included.
                outRect.top = DensityUtils.dp2px(getContext(), 10);
            }
        });

        // A pull-down resets to page 1 and scrolling to the end advances page; both reuse
        // loadPage.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadPage();
            }

            @Override
            public void onRefresh() {
                page = 1;
                loadPage();
            }
        });

        // Starts the first request straight away, without waiting for a pull-down.
        loadPage();
    }

    void loadPage() {
        Request request = new Request();
        request.put("typeid", 2);
        request.put("p", page);
        request.put("ps", pageSize);
        RemoteApi.listAppoints(request.getRequest())
                .compose(RxTransformers.ioToMainForFragment(this))
                .subscribe(new ApiSubscriber<ApiResponse<ItemList>>() {

                    @Override
                    public void onSuccess(ApiResponse<ItemList> response) {
                        // Stops the refresh or load-more indicator before the result is checked,
                        // so it also ends on a response that reports an error.
                        recyclerView.refreshComplete();
                        if (response.isSuccess()) {
                            // Reads page when the response arrives. A refresh has set it to 1, so
                            // the rows are replaced; any higher page is appended after the rows
                            // already shown.
                            if (page == 1) {
                                antiFakeAdapter.setItems(response.getData().getList());
                            } else {
                                antiFakeAdapter.addAll(response.getData().getList());
                            }

                            // Load-more stays on only while hasMore, given page, pageSize and the
                            // server's total count, reports more rows. Otherwise scrolling to the
                            // end stops asking for pages.
                            boolean isHasMore = AppUtils.hasMore(page, pageSize,
                                    response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(isHasMore);

                        } else {
                            // Undoes the increment made in onLoadMore. If page 3 fails, page
                            // returns to 2 and the next scroll asks for 3 again; a page of 1 is
                            // left as it is.
                            if (page > 1) {
                                page--;
                            }
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        // Ends the indicator on transport errors too, so the list does not stay in
                        // its loading state.
                        recyclerView.refreshComplete();
                        if (page > 1) {
                            page--;
                        }
                        showToast(error.message);
                    }
                });
    }
}
