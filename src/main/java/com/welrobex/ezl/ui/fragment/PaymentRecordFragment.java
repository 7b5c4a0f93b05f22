/*
 * Shows a paged list of order records fetched from UserApi.getRecList, using the page and pageSize
 * fields inherited from BaseFragment. initViews sets up the adapter and the refresh and load-more
 * listeners, then starts the first load. Refresh sets page to 1 and load-more increments it, and
 * both then call loadRecords. The response handler replaces the rows for page 1, appends them for
 * later pages, and then enables or disables load-more from the total count. On a rejection or a
 * failure, a load-more page number is stepped back, so the next load-more asks for the same page
 * again.
 */
package com.welrobex.ezl.ui.fragment;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.RechargeRecordAdapter;
import com.welrobex.ezl.base.BaseFragment;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.OrderRecord;
import com.welrobex.ezl.model.PageResult;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

/**
 * 交易记录
 */

public class PaymentRecordFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    //交易列表
    private RechargeRecordAdapter adapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_record;
    }

    @Override
    protected void initViews() {
        // The adapter must exist before the layout setup binds it to the recycler view, because
        // loadRecords later fills it through setItems or addAll.
        adapter = new RechargeRecordAdapter();
        RecyclerLayoutUtils.setupLinearLayout(recyclerView, adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request is sent, so the handlers below undo the
                // increment when the request does not succeed.
                page++;
                loadRecords();
            }

            @Override
            public void onRefresh() {
                // Resetting page to 1 makes the response handler replace the rows instead of
                // appending them, so a refresh does not duplicate entries.
                page = 1;
                loadRecords();
            }
        });
        loadRecords();
    }

    void loadRecords() {
        // Keys p and ps carry page and pageSize as they are at call time, for example p=3 and
        // ps=pageSize after two load-mores.
        Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);
        // The subscriber handles two separate outcomes: a response the server marks as
        // unsuccessful, and a request that fails outright.
        UserApi.getRecList(request.getRequest()).compose(RxTransformers.<ApiResponse<PageResult<OrderRecord>>>ioToMainForFragment(this))
                .subscribe(new ApiSubscriber<ApiResponse<PageResult<OrderRecord>>>() {
                    @Override
                    public void onSuccess(ApiResponse<PageResult<OrderRecord>> response) {
                        // The refresh or load-more indicator is stopped first, so it ends whether
                        // the response is accepted or rejected.
                        recyclerView.refreshComplete();
                        if (response.isSuccess()) {
                            // Page 1 replaces all rows; any later page adds its rows to the end of
                            // the list.
                            if (page == 1) {
                                adapter.setItems(response.getData().getList());
                            } else {
                                adapter.addAll(response.getData().getList());
                            }
                            // Load-more stays enabled only while hasMore, given page,
                            // pageSize and the total count, says more rows remain.
                            boolean hasMore = AppUtils.hasMore(page, pageSize, response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(hasMore);
                        } else {
                            // Server rejection leaves the list as it is and gives a load-more page
                            // back, so it is requested again.
                            if (page > 1) {
                                page--;
                            }
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        // A failure stops the indicator and rolls back a load-more page, the same
                        // as a rejection; page never goes below 1 here.
                        recyclerView.refreshComplete();
                        if (page > 1) {
                            page--;
                        }
                        showToast(error.message);
                    }
                });
    }
}
