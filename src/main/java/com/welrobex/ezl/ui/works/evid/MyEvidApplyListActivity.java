/*
 * Shows the user's evidence applications as an endless list fetched 20 at a time. loadData sets up
 * the list with pull refresh turned off, and each load-more event bumps applyPage and calls
 * loadApplyList. Page 1 builds the adapter and may show an empty-state view, while later pages
 * append to it. When a page after the first fails, applyPage steps back so the same page is
 * requested again next time.
 */
package com.welrobex.ezl.ui.works.evid;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.CertListAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.model.works.ApplyListData;
import com.welrobex.ezl.model.works.WorksPage;
import com.welrobex.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class MyEvidApplyListActivity extends BaseActivity {

    @BindView(R.id.xrv_works)
    XRecyclerView xrv;
    @BindView(R.id.ll_null)
    View ll_null;
    @BindView(R.id.txt_tips)
    TextView txt_tips;

    /**
     * Created on the first successful page-1 response and reused; the later-page branch relies on
     * it already existing.
     */
    CertListAdapter adapter;

    /**
     * One-based page number sent as p; only onLoadMore raises it and only a failed later page
     * lowers it.
     */
    private int applyPage = 1;


    /**
     * Holds the items from page 1 only; later pages go straight into the adapter.
     */
    private List<ApplyListData.ApplyItem> applyItems;

    private void loadApplyList() {
        Request request = new Request();
        // A page size of 20 here matches the size < 20 checks that decide there are no more pages.
        request.put("ps", 20);
        request.put("p", applyPage);

        // The request runs on an IO thread and its result is handled on the main thread, where the
        // views are touched.
        RemoteApi.listEvidenceApplications(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<WorksPage>>() {

                    @Override
                    public void onSuccess(ApiResponse<WorksPage> response) {
                        if (response.isSuccess()) {
                            // On the first page, for example 7 items sets noMore, and 0 items also
                            // swaps the list for the empty-state view with its tip text.
                            if (applyPage == 1) {
                                if (applyItems == null)
                                    applyItems = new ArrayList<>();
                                applyItems.addAll(response.getData().getItems());
                                if (adapter == null)
                                    adapter = new CertListAdapter();
                                adapter.addAll(applyItems);
                                xrv.setAdapter(adapter);
                                if (applyItems.size() < 20)
                                    xrv.setNoMore(true);
                                if (applyItems.size() == 0) {
                                    ll_null.setVisibility(View.VISIBLE);
                                    xrv.setVisibility(View.GONE);
                                    txt_tips.setText("暂无报告");
                                }
                            } else {
                                // A later page shorter than 20 ends loading; a full page only
                                // finishes the loading indicator so another load-more can fire.
                                if (response.getData().getItems().size() < 20)
                                    xrv.setNoMore(true);
                                else xrv.loadMoreComplete();
                                adapter.addAll(response.getData().getItems());
                                adapter.notifyDataSetChanged();
                            }


                        } else {
                            // Undoes the increment from onLoadMore so the next scroll retries this
                            // page; page 1 stays at 1.
                            if (applyPage > 1) {
                                applyPage--;
                                xrv.loadMoreComplete();
                            }
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        if (applyPage > 1) {
                            applyPage--;
                            xrv.loadMoreComplete();
                        }
                        showToast(error.message);
                    }
                });
    }


    @Override
    public void loadData() {
        setTitle("报告列表");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrv.setLayoutManager(layoutManager);
        xrv.setPullRefreshEnabled(false);
        // Only this callback advances applyPage and requests the next page. The other callback is
        // empty because pull refresh is disabled.
        xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                applyPage++;
                loadApplyList();
            }

            @Override
            public void onRefresh() {

            }
        });
        loadApplyList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_works;
    }
}
