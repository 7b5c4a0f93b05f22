/*
 * Shows the user's billing records as a paged list that restarts at page 1 on a pull-to-refresh
 * and appends the next page on scroll, with a title-bar button that opens InvoiceActivity.
 * loadRecords sends the page number and page size. It then either replaces or extends the
 * adapter's items depending on the page, and enables load-more only while more records remain,
 * judged from the server's total count.
 */
package com.welrobex.ezl.ui.usercenter.balance;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.RechargeDetailAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.OrderRecord;
import com.welrobex.ezl.model.PageResult;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

public class RechargeDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * Created in loadData before the first loadRecords call, which relies on it in both success
     * branches.
     */
    private RechargeDetailAdapter adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void loadData() {
        setTitle("账单明细");
        getTitleBar().setRightButtonText("发票");
        adapter = new RechargeDetailAdapter();
        RecyclerLayoutUtils.setupLinearLayout(recyclerView, adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request; if the request fails, loadRecords steps it
                // back.
                page++;
                loadRecords();
            }

            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, and loadRecords then replaces the list instead of
                // appending to it.
                page = 1;
                loadRecords();
            }
        });
        loadRecords();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        navigateTo(InvoiceActivity.class);
    }

    void loadRecords() {
        Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);
        UserApi.getRecord(request.getRequest())
                .compose(RxTransformers.<ApiResponse<PageResult<OrderRecord>>>ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<PageResult<OrderRecord>>>() {
                    @Override
                    public void onSuccess(ApiResponse<PageResult<OrderRecord>> response) {
                        // Called on success and on failure so the refresh and load-more indicators
                        // always stop.
                        recyclerView.refreshComplete();
                        if (response.isSuccess()) {
                            // Page 1 replaces the items so that a refresh does not duplicate rows;
                            // later pages append.
                            if (page == 1) {
                                adapter.setItems(response.getData().getList());
                            } else {
                                adapter.addAll(response.getData().getList());
                            }
                            // Decided from the current page, the page size and the server's total
                            // count, and it turns off further scroll loading when no more records
                            // remain.
                            boolean hasMore = AppUtils.hasMore(page, pageSize, response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(hasMore);
                        } else {
                            // Undoes the increment from onLoadMore so the next scroll retries the
                            // same page; page 1 is never lowered.
                            if (page > 1) {
                                page--;
                            }
                            showToast(response.getMessage());
                        }
                    }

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
