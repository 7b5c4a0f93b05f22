/*
 * Shows received messages in an XRecyclerView, one page at a time. loadData builds the adapter,
 * the spacing and the loading listener, then loads the first page. loadMessages sends the
 * inherited page and pageSize as "p" and "ps" to ApiClient.checkMsg, replacing the list for page 1
 * and appending for later pages. The listener only changes page before calling loadMessages, and
 * the callbacks undo a failed increment so a failed load-more leaves page on the last page that
 * loaded.
 */
package com.welrobex.ezl.ui.usercenter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.MessageAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.MessageInfo;
import com.welrobex.ezl.model.PageResult;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.DensityUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private MessageAdapter adapter;

    @Override
    public void loadData() {
        setTitle("收到的证据");

        adapter = new MessageAdapter(this);

        RecyclerLayoutUtils.setupLinearLayout(recyclerView, adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The first item gets a 10dp bottom gap, and every later one 20dp.
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.bottom = DensityUtils.dp2px(MessageActivity.this, 10);
                else outRect.bottom = DensityUtils.dp2px(MessageActivity.this, 20);
            }
        });
        // page and pageSize are inherited fields. onLoadMore() moves to the next page and onRefresh() resets to
        // page 1. Both then reload.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadMessages();
            }

            @Override
            public void onRefresh() {
                page = 1;
                loadMessages();
            }
        });

        loadMessages();
    }

    void loadMessages() {
        Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);

        ApiClient.checkMsg(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<PageResult<MessageInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<PageResult<MessageInfo>> response) {
                        if (response.isSuccess()) {
                            // Page 1 comes from the first load or a refresh, so it replaces the
                            // list; later pages append.
                            if (page == 1) {
                                adapter.setItems(response.getData().getList());
                            } else {
                                adapter.addAll(response.getData().getList());
                            }

                            // AppUtils.hasMore decides from page, pageSize and the server's total
                            // count whether another page exists, and the footer loader is switched
                            // on or off to match.
                            boolean hasMore = AppUtils.hasMore(page, pageSize, response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(hasMore);
                        } else {
                            // Undoes the increment from onLoadMore so the next scroll requests the
                            // same page again; page never drops below 1 here.
                            if (page > 1) page--;
                            showToast(response.getMessage());
                        }
                        // Called on both outcomes so the refresh or load-more indicator stops.
                        recyclerView.refreshComplete();
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        recyclerView.refreshComplete();
                        // Same rollback as for an unsuccessful response; here the toast shows the
                        // error's message.
                        if (page > 1) page--;
                        showToast(error.message);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }
}
