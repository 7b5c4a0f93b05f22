/*
 * Lists the user's electronic evidence with pull refresh and load more, plus a title-bar button
 * that opens MyEvidApplyListActivity. Both loading callbacks change page and call loadList, which
 * requests page p of size pageSize. Page 1 replaces the adapter's items and later pages append.
 * AppUtils.hasMore, given the returned total, decides whether load more stays enabled. A failed
 * later page steps page back by one.
 */
package com.welrobex.ezl.ui.works.evid;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.EvidenceApplyAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.works.WorksPage;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.DensityUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

public class MyEvidenceListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private EvidenceApplyAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void loadData() {
        setTitle("电子证据");
        getTitleBar().setRightButtonText("报告");

        adapter = new EvidenceApplyAdapter(this);
        RecyclerLayoutUtils.setupLinearLayout(recyclerView, adapter);
        // Puts a 10dp gap above every item, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtils.dp2px(MyEvidenceListActivity.this, 10);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadList();
            }

            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so onSuccess replaces the items rather than
                // appending.
                page = 1;
                loadList();
            }
        });

        loadList();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();

        navigateTo(MyEvidApplyListActivity.class);
    }

    /**
     * Reads the page and pageSize fields at call time; the callbacks below read page again when
     * the response arrives.
     */
    void loadList() {
        Request request = new Request();

        request.put("p", page);
        request.put("ps", pageSize);

        RemoteApi.listEvidence(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<WorksPage>>() {

                    @Override
                    public void onSuccess(ApiResponse<WorksPage> response) {
                        // refreshComplete() is called on both the success and failure paths.
                        recyclerView.refreshComplete();
                        if (response.isSuccess()) {
                            if (page == 1) {
                                adapter.setItems(response.getData().getItems());
                            } else {
                                adapter.addAll(response.getData().getItems());
                            }
                            adapter.notifyDataSetChanged();

                            // Load more is switched off once hasMore reports the total is reached,
                            // and on again after a refresh that finds more.
                            boolean hasMore = AppUtils.hasMore(page, pageSize, response.getData().getTotal());
                            recyclerView.setLoadingMoreEnabled(hasMore);
                        } else {
                            // Undoes the load-more increment so the next attempt asks for the same
                            // page.
                            if (page > 1) {
                                page--;
                            }
                            showToast(response.getMsg());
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
