/*
 * Displays paged NoticeItem entries from ApiClient.getMessages in an XRecyclerView with
 * pull-to-refresh and load-more. initViews creates the SystemMessageAdapter and the row spacing,
 * attaches the loading listener that sets or advances page, and triggers the first loadPage.
 * loadPage posts page and pageSize. On success it replaces the rows for page 1 or appends them
 * otherwise, then uses AppUtils.hasMore to decide whether load-more stays on. An error reply or a
 * failure steps page back after a load-more.
 */
package com.welrobex.ezl.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.SystemMessageAdapter;
import com.welrobex.ezl.base.BaseFragment;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.NoticeItem;
import com.welrobex.ezl.model.PageResult;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.DensityUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

/**
 * 系统消息
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Built in initViews before any request, because loadPage's callbacks write into it.
     */
    private SystemMessageAdapter messageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void initViews() {

        messageAdapter = new SystemMessageAdapter();
        RecyclerLayoutUtils.setupLinearLayout(recyclerView, messageAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.bottom = DensityUtils.dp2px(getContext(), 10);
                outRect.bottom = DensityUtils.dp2px(getContext(), 20);
            }
        });

        // A pull-down resets to page 1 and scrolling to the end advances page; both go through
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

        // Fills the list once at startup; later loads come only from the listener.
        loadPage();
    }

    void loadPage() {
        Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);
        ApiClient.getMessages(request.getRequest())
                .compose(RxTransformers.ioToMainForFragment(this))
                .subscribe(new ApiSubscriber<ApiResponse<PageResult<NoticeItem>>>() {
                    @Override
                    public void onSuccess(ApiResponse<PageResult<NoticeItem>> response) {
                        // Ends the refresh or load-more indicator before the result is inspected,
                        // so it also stops on a rejected request.
                        recyclerView.refreshComplete();
                        if (response.isSuccess()) {
                            // Checked at response time: after a pull-down page is 1 and the rows
                            // are replaced, otherwise the new rows go after the existing ones.
                            if (page == 1) {
                                messageAdapter.setItems(response.getData().getList());
                            } else {
                                messageAdapter.addAll(response.getData().getList());
                            }

                            // With the server's total count, hasMore decides whether another page
                            // exists; if not, load-more is turned off.
                            boolean isHasMore = AppUtils.hasMore(page, pageSize, response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(isHasMore);

                        } else {
                            // Reverses onLoadMore's increment. If page 4 is refused, page falls
                            // back to 3 and the next scroll retries 4; page 1 stays as it is.
                            if (page > 1) page--;
                            showToast(response.getMessage());
                        }
                    }

                    // Failure stops the spinner, shows the message and steps a load-more page
                    // back so the same page is requested again.
                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        recyclerView.refreshComplete();
                        if (page > 1) page--;
                        showToast(error.message);
                    }
                });
    }

}
