/*
 * Lists paged MessageInfo entries from ApiClient.checkMsg in an XRecyclerView with pull-to-refresh
 * and load-more. initViews sets up the MessageAdapter and row spacing, wires the loading listener
 * that changes page, and makes the first request. loadPage sends page and pageSize. On success it
 * clears and refills the adapter for page 1 or appends for later pages, then redraws the list and
 * decides from AppUtils.hasMore whether load-more stays enabled. Failed or unsuccessful loads roll
 * a load-more page back.
 */
package com.welrobex.ezl.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.MessageAdapter;
import com.welrobex.ezl.base.BaseFragment;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.MessageInfo;
import com.welrobex.ezl.model.PageResult;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.DensityUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

public class EvidenceCheckFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Set in initViews; loadPage's callbacks fill it, so it must exist before the first request.
     */
    private MessageAdapter evidenceAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evidence_check;
    }

    @Override
    public void initViews() {

        evidenceAdapter = new MessageAdapter(getActivity());
        RecyclerLayoutUtils.setupLinearLayout(recyclerView, evidenceAdapter);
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

        // Fetches the first page right after setup, so the list is filled without a pull-down.
        loadPage();
    }

    void loadPage() {
        Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);
        ApiClient.checkMsg(request.getRequest())
                .compose(RxTransformers.ioToMainForFragment(this))
                .subscribe(new ApiSubscriber<ApiResponse<PageResult<MessageInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<PageResult<MessageInfo>> response) {
                        // The indicator is stopped first, so it ends whether the server accepted
                        // the request or not.
                        recyclerView.refreshComplete();
                        if (response.isSuccess()) {
                            if (page == 1) {
                                // On a refresh the old rows are emptied before the new ones are
                                // set, so no rows from earlier pages remain.
                                evidenceAdapter.clear();
                                evidenceAdapter.setItems(response.getData().getList());
                            } else {
                                evidenceAdapter.addAll(response.getData().getList());
                            }
                            // Runs after both the replace and the append branch, so every row is
                            // rebound once per loaded page.
                            evidenceAdapter.notifyDataSetChanged();

                            // Passes the current page, pageSize and the server's total count; when
                            // hasMore reports no more rows, load-more is switched off.
                            boolean isHasMore = AppUtils.hasMore(page, pageSize,
                                    response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(isHasMore);

                        } else {
                            // An error reply undoes onLoadMore's increment. A refused page 2 drops
                            // page back to 1, so the next scroll requests page 2 again.
                            if (page > 1) {
                                page--;
                            }
                            showToast(response.getMessage());
                        }
                    }

                    // Failure stops the spinner, shows the message and moves a load-more page
                    // back.
                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        recyclerView.refreshComplete();
                        if (page > 1) {
                            page--;
                        }
                        showToast(error.message);
                    }
                });
    }
}
