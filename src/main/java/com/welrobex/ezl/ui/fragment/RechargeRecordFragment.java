/*
 * Shows a paged list of recharge details fetched from UserApi.getRecord, using the page and
 * pageSize fields inherited from BaseFragment. initViews binds a RechargeDetailAdapter, registers
 * the refresh and load-more listeners, and then starts the first load. Refresh sets page to 1, and
 * load-more increments page before calling loadRecords. The handler replaces the rows for page 1,
 * appends them for later pages, and then switches load-more on or off from the server's total
 * count. If the response is rejected or the request fails, a load-more page is given back so the
 * same page is requested next time.
 */
package com.welrobex.ezl.ui.fragment;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.RechargeDetailAdapter;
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
 * 充值明细
 */

public class RechargeRecordFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private RechargeDetailAdapter adapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_record;
    }

    @Override
    protected void initViews() {
        // The adapter is created before the layout setup, so the recycler view is bound to the
        // instance that loadRecords later fills.
        adapter = new RechargeDetailAdapter();
        RecyclerLayoutUtils.setupLinearLayout(recyclerView, adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The increment happens before the request, so both failure paths in loadRecords
                // undo it.
                page++;
                loadRecords();
            }

            @Override
            public void onRefresh() {
                // With page at 1, the response handler replaces the rows rather than appending
                // them.
                page = 1;
                loadRecords();
            }
        });
        loadRecords();
    }

    void loadRecords() {
        Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);
        // p and ps carry page and pageSize as they are at call time, and the subscriber separates
        // server rejection from request failure.
        UserApi.getRecord(request.getRequest()).compose(RxTransformers.<ApiResponse<PageResult<OrderRecord>>>ioToMainForFragment(this))
                .subscribe(new ApiSubscriber<ApiResponse<PageResult<OrderRecord>>>() {
                    @Override
                    public void onSuccess(ApiResponse<PageResult<OrderRecord>> response) {
                        // Ending the indicator first means the refresh or load-more spinner stops
                        // on every response, whether accepted or rejected.
                        recyclerView.refreshComplete();
                        if (response.isSuccess()) {
                            // The first page overwrites the list; each later page adds its rows
                            // after the existing ones.
                            if (page == 1) {
                                adapter.setItems(response.getData().getList());
                            } else {
                                adapter.addAll(response.getData().getList());
                            }
                            // Whether more pages can load depends on hasMore over page,
                            // pageSize and the server's total count.
                            boolean hasMore = AppUtils.hasMore(page, pageSize, response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(hasMore);
                        } else {
                            // On a rejected response the current rows stay untouched and a
                            // load-more page is given back so it is requested again.
                            if (page > 1) {
                                page--;
                            }
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        // A failed request stops the indicator and, for pages above 1, rolls page
                        // back, so page never falls below 1 here.
                        recyclerView.refreshComplete();
                        if (page > 1) {
                            page--;
                        }
                        showToast(error.message);
                    }
                });
    }

}
