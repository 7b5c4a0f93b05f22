/*
 * Lists the user's works from listUserWorks 20 at a time with load-more paging, and offers a right
 * title-bar button that opens MyCertificateActivity. loadData sets up a vertical XRecyclerView
 * without pull-to-refresh, wires load-more to raise pageNum and call loadWorks, then fetches page
 * 1. loadWorks sends the page size and page number. Its main-thread callback either builds the
 * MyWorksAdapter from the first page or appends a later page to it. A rejected or failed load-more
 * lowers pageNum again, so the next attempt repeats that page.
 */
package com.welrobex.ezl.ui.works;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.MyWorksAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.model.works.ItemList;
import com.welrobex.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyWorksActivity extends BaseActivity {
    /**
     * The 1-based page number is sent as "p", and onLoadMore increments it before the request goes
     * out.
     */
    private int pageNum = 1;
    @BindView(R.id.xrv_works)
    XRecyclerView xrv;

    MyWorksAdapter adapter;
    /**
     * Collects the first page only, and it is the list passed to addWorks.
     */
    private List<ItemList.WorkItem> workItems;
    @BindView(R.id.ll_null)
    View ll_null;
    @BindView(R.id.txt_tips)
    TextView txt_tips;

    private void loadWorks() {
        //发起请求
        Request request = new Request();
        // Page size is 20, and the size checks in onSuccess rely on this value to detect the last
        // page.
        request.put("ps", 20);
        request.put("p", pageNum);
        RemoteApi.listUserWorks(request.getRequest()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<ApiResponse<ItemList>>() {
            @Override
            public void onSuccess(ApiResponse<ItemList> data) {
                if (data.isSuccess()) {
                    if (pageNum == 1) {
                        if (workItems == null)
                            workItems = new ArrayList<>();
                        workItems.addAll(data.getData().getList());
                        if (adapter == null)
                            adapter = new MyWorksAdapter(MyWorksActivity.this);
                        adapter.addWorks(workItems);
                        xrv.setAdapter(adapter);
                        // Example: a first page of 12 items is short of 20, so load-more is turned
                        // off at once.
                        if (workItems.size() < 20) {
                            xrv.setNoMore(true);
                        }
                        // When there are no works at all, the list is hidden and the shared empty
                        // layout shows this screen's tip text.
                        if (workItems.size() == 0) {
                            ll_null.setVisibility(View.VISIBLE);
                            xrv.setVisibility(View.GONE);
                            txt_tips.setText("暂无作品");
                        }
                    } else {
                        // On later pages, the items are appended to adapter.getWorks(), the last
                        // partial page too. notifyDataSetChanged() then redraws the list.
                        if (data.getData().getList().size() < 20) {
                            xrv.setNoMore(true);
                        } else {
                            xrv.loadMoreComplete();
                        }
                        adapter.getWorks().addAll(data.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(data.getMessage());
                    // Only a load-more page is undone; when page 1 fails, nothing was shown and
                    // pageNum stays 1.
                    if (pageNum > 1) {
                        pageNum--;
                        xrv.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                showToast(errorInfo.message);
                if (pageNum > 1) {
                    pageNum--;
                    xrv.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void loadData() {
        setTitle("我的作品");
        getTitleBar().setRightButtonVisible(View.VISIBLE);
        getTitleBar().setRightButtonText("证书");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrv.setLayoutManager(linearLayoutManager);
        xrv.setPullRefreshEnabled(false);
        xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                loadWorks();
            }

            @Override
            public void onRefresh() {

            }
        });
        loadWorks();
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with MyCertificateActivity, so both screens bind the same view ids.
        return R.layout.activity_my_works;
    }

    @Override
    public void onRightClick() {
        // BaseActivity's own handling runs before the certificate list is opened.
        super.onRightClick();
        navigateTo(MyCertificateActivity.class);
    }
}
