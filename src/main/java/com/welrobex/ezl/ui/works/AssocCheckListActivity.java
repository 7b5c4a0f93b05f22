/*
 * Shows a paged list of works awaiting review, fetched from the remote API into an XRecyclerView.
 * The base class's page counter is the shared state: the loading listener changes it, and
 * loadChecks reads it to pick the page and to decide whether to replace or append. When a later
 * page fails, page is stepped back so the next scroll asks for the same page again.
 */
package com.welrobex.ezl.ui.works;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.AssocCheckAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.works.ItemList;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.DensityUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

public class AssocCheckListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private AssocCheckAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void loadData() {
        setTitle("作品审核");

        adapter = new AssocCheckAdapter(this);
        RecyclerLayoutUtils.setupLinearLayout(recyclerView, adapter);
        // Adds a 10dp gap above every row, converted to pixels for the screen's density.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                // The super call zeroes the rect first, so top is the only non-zero offset.
                super.getItemOffsets(rect, view, parent, state);
                rect.top = DensityUtils.dp2px(AssocCheckListActivity.this, 10);
            };
        });

        // Load-more advances page and refresh resets it to 1. Both then fetch through
        // loadChecks, which requests whatever page holds.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadChecks();
            }

            @Override
            public void onRefresh() {
                page = 1;
                loadChecks();
            }
        });

        loadChecks();
    }

    /**
     * Sends p = page and ps = pageSize. Page 1 replaces the adapter data and later pages append.
     * Load-more stays enabled only while hasMore reports more items beyond this page.
     */
    void loadChecks() {
        Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);
        RemoteApi.listAssocChecks(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<ItemList>>(){
                    @Override
                    public void onSuccess(ApiResponse<ItemList> response) {
                        // Called before any check so the pull or load-more spinner stops whatever
                        // the outcome.
                        recyclerView.refreshComplete();
                        if (response.isSuccess()) {
                            if (page == 1) {
                                adapter.setItems(response.getData().getList());
                            } else {
                                adapter.addAll(response.getData()
                                        .getList());
                            }
                            adapter.notifyDataSetChanged();
                            // hasMore receives the current page, pageSize and the total count from
                            // the response.
                            boolean hasMore = AppUtils.hasMore(page, pageSize, response.getData()
                                    .getCount());
                            recyclerView.setLoadingMoreEnabled(hasMore);
                        } else {
                            showToast(response.getMessage());
                            // Undoes the increment made by onLoadMore, so a retry asks for the
                            // same page. For example, a failed load of page 3 leaves page at 2,
                            // while a failure on page 1 leaves page at 1.
                            if (page > 1) page--;
                        }
                    }

					@Override
					public void onFailure(ErrorHelper.ErrorInfo error) {
						// Network and parse failures stop the spinner and roll page back in the
						// same way as a response that is not a success.
						recyclerView.refreshComplete();
						showToast(error.message);
						if (page > 1) page--;
					}
                });
    }
}
