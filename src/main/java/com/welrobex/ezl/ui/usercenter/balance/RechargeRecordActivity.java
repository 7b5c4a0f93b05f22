/*
 * Shows the user's recharge history as a paged list that restarts at page 1 on a pull-to-refresh
 * and appends the next page on scroll. loadRecords sends the page number and page size, then
 * replaces the adapter's items on page 1 or appends them otherwise. It enables load-more only
 * while the server's total count shows more records remain.
 */
package com.welrobex.ezl.ui.usercenter.balance;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.RechargeRecordAdapter;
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

public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * Created in loadData before the first loadRecords call, which uses it in both success
     * branches.
     */
    private RechargeRecordAdapter adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void loadData() {
        setTitle("充值记录");
        adapter = new RechargeRecordAdapter();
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
                // A refresh restarts at page 1, so the result replaces the list.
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
        UserApi.getRecList(request.getRequest())
                .compose(RxTransformers.<ApiResponse<PageResult<OrderRecord>>>ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<PageResult<OrderRecord>>>() {
                    @Override
                    public void onSuccess(ApiResponse<PageResult<OrderRecord>> result) {
                        // Runs on both outcomes so the refresh and load-more indicators always
                        // stop.
                        recyclerView.refreshComplete();
                        if (result.isSuccess()) {
                            // Replacing on page 1 keeps a refresh from duplicating rows.
                            if (page == 1) {
                                adapter.setItems(result.getData().getList());
                            } else {
                                adapter.addAll(result.getData().getList());
                            }
                            // Turns off scroll loading once the page, page size and total count
                            // show nothing further.
                            boolean hasMore = AppUtils.hasMore(page, pageSize, result.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(hasMore);
                        } else {
                            // Reverts the onLoadMore increment so the same page is retried next
                            // time; page 1 stays at 1.
                            if (page > 1) {
                                page--;
                            }
                            showToast(result.getMessage());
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
