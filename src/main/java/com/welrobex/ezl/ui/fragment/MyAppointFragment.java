/*
 * Lists the user's appointments from UserApi.getAppointList, requested with typeid 1, in an
 * XRecyclerView with pull-to-refresh and load-more. Tapping a row opens UserAppointDetailActivity
 * and passes the row's appId as the "appid" extra. loadPage sends page and pageSize. On success it
 * replaces or appends rows depending on whether page is 1, then enables load-more from
 * AppUtils.hasMore. An error reply or a failure moves a load-more page back so it can be requested
 * again.
 */
package com.welrobex.ezl.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.AppointAdapter;
import com.welrobex.ezl.base.BaseFragment;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.AppointmentInfo;
import com.welrobex.ezl.model.PageResult;
import com.welrobex.ezl.ui.usercenter.balance.UserAppointDetailActivity;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.DensityUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

/**
 * 我的预约
 */
public class MyAppointFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Assigned in initViews before the click listener and the first request use it.
     */
    private AppointAdapter appointAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.view_recyclerview;
    }

    @Override
    protected void initViews() {

        appointAdapter = new AppointAdapter();
        RecyclerLayoutUtils.setupLinearLayout(recyclerView, appointAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts 10dp above every row, the first row included.
                outRect.top = DensityUtils.dp2px(getContext(), 10);
            }
        });

        // The click handler needs the tapped item's appId; position is not used.
        appointAdapter.setClickListener((item, position) -> {

            Intent intent = new Intent(getContext(), UserAppointDetailActivity.class);
            // The detail screen reads the appointment under the "appid" key, so the key must match
            // what UserAppointDetailActivity looks up.
            intent.putExtra("appid", item.getAppId());
            startActivity(intent);
        });

        // A pull-down resets to page 1 and scrolling to the end advances page; both reuse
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

        // Requests the first page as soon as the views are set up.
        loadPage();
    }

    void loadPage() {
        Request request = new Request();
        request.put("typeid", 1);
        request.put("p", page);
        request.put("ps", pageSize);
        UserApi.getAppointList(request.getRequest())
                .compose(RxTransformers.ioToMainForFragment(this))
                .subscribe(new ApiSubscriber<ApiResponse<PageResult<AppointmentInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<PageResult<AppointmentInfo>> response) {
                        // The indicator stops first, so it ends for both accepted and rejected
                        // replies.
                        recyclerView.refreshComplete();
                        if (response.isSuccess()) {
                            // After a pull-down page is 1 and the rows are replaced; for any later
                            // page the new rows are appended.
                            if (page == 1) {
                                appointAdapter.setItems(response.getData().getList());
                            } else {
                                appointAdapter.addAll(response.getData().getList());
                            }

                            // hasMore gets page, pageSize and the server's total count; when it
                            // reports none left, load-more is disabled.
                            boolean isHasMore = AppUtils.hasMore(page, pageSize,
                                    response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(isHasMore);

                        } else {
                            // Undoes the increment from onLoadMore. A refused page 2 sets page
                            // back to 1, so the next scroll asks for page 2 again.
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
                        if (page > 1) {
                            page--;
                        }
                        recyclerView.refreshComplete();
                        showToast(error.message);
                    }
                });
    }

}
