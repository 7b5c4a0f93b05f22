/*
 * Shows the items returned by listCertifiedWorks as a list that loads 20 more each time the user
 * reaches the end. loadData sets up a vertical XRecyclerView with pull-to-refresh off, hooks its
 * load-more callback and fetches page 1. Each load-more raises pageNum and calls loadCertificates
 * again. The response callback runs on the main thread: page 1 builds the CertAdapter and may show
 * the empty view, while later pages are appended to the adapter. A rejected or failed load-more
 * lowers pageNum again, so the next attempt asks for the same page.
 */
package com.welrobex.ezl.ui.works;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.CertAdapter;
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

public class MyCertificateActivity extends BaseActivity {
    /**
     * The page number is 1-based and is raised before a load-more request is sent. After a failure
     * it is lowered again, so it points back at the last page that loaded.
     */
    private int pageNum = 1;
    @BindView(R.id.xrv_works)
    XRecyclerView xrv;

    CertAdapter adapter;
    /**
     * Holds only the first page's items; later pages go straight into the adapter.
     */
    private List<ItemList.WorkItem> workItems;
    @BindView(R.id.ll_null)
    View ll_null;
    @BindView(R.id.txt_tips)
    TextView txt_tips;

    private void loadCertificates() {
        //发起请求
        Request request = new Request();
        // ps is the page size, and the checks against 20 in onSuccess must match it.
        request.put("ps", 20);
        request.put("p", pageNum);
        RemoteApi.listCertifiedWorks(request.getRequest()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<ApiResponse<ItemList>>() {
            @Override
            public void onSuccess(ApiResponse<ItemList> data) {
                if (data.isSuccess()) {
                    if (pageNum == 1) {
                        if (workItems == null)
                            workItems = new ArrayList<>();
                        workItems.addAll(data.getData().getList());
                        if (adapter == null)
                            adapter = new CertAdapter();
                        adapter.addAll(workItems);
                        xrv.setAdapter(adapter);
                        // A first page shorter than 20 means there is nothing more to fetch: for
                        // example, 7 items turn off load-more at once. With 0 items the empty view
                        // is also shown.
                        if (workItems.size() < 20) {
                            xrv.setNoMore(true);
                        }
                        if (workItems.size() == 0) {
                            ll_null.setVisibility(View.VISIBLE);
                            xrv.setVisibility(View.GONE);
                            txt_tips.setText("暂无证书");
                        }
                    } else {
                        // Example: with 35 items in all, page 2 returns 15, which is under 20, so
                        // load-more is turned off. A full page of 20 only ends the current load so
                        // that another can start.
                        if (data.getData().getList().size() < 20) {
                            xrv.setNoMore(true);
                        } else {
                            xrv.loadMoreComplete();
                        }
                        adapter.addAll(data.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(data.getMessage());
                    // Only a load-more page is rolled back; if page 1 fails, pageNum stays 1 and
                    // no adapter is set.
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
        setTitle("我的证书");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrv.setLayoutManager(linearLayoutManager);
        xrv.setPullRefreshEnabled(false);
        xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                loadCertificates();
            }

            @Override
            public void onRefresh() {

            }
        });
        loadCertificates();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_works;
    }
}
