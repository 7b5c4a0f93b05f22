/*
 * Shows a paged list of customer-service chat messages and a box for sending a new one. loadData
 * sets up the list, item spacing and loading listener and loads page 1; loadChats fetches pages
 * with the inherited page and pageSize, replacing the list on page 1 and appending afterwards.
 * clickSubmit posts the typed text and puts the message returned by the server at the top of the
 * list without reloading. Pull to refresh is turned off, so after the first load only scrolling
 * asks for more pages.
 */
package com.welrobex.ezl.ui.usercenter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.ChatListAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.PageResult;
import com.welrobex.ezl.model.usercenter.AddressFields;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.DensityUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.ezl.utils.StringUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

public class ServiceCenterActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.edit)
    EditText edit;

    /**
     * Holds the messages as AddressFields, the type both the list call and the send call return.
     */
    private ChatListAdapter adapter;

    @Override
    public void loadData() {
        setTitle("客服");
        adapter = new ChatListAdapter();
        RecyclerLayoutUtils.setupLinearLayout(recyclerView, adapter, 1, true);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The item for which parent.getChildAdapterPosition(view) is 0 gets a 10dp bottom gap; every other item
                // gets 20dp.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.bottom = DensityUtils.dp2px(ServiceCenterActivity.this, 10);
                } else {
                    outRect.bottom = DensityUtils.dp2px(ServiceCenterActivity.this, 20);
                }
            }
        });
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // onLoadMore bumps page before the request; loadChats steps it back on failure, so
                // a failed page 2 returns page to 1 and the next scroll asks for page 2 again.
                ++page;
                loadChats();
            }

            @Override
            public void onRefresh() {
                page = 1;
                loadChats();
            }
        });
        loadChats();
    }

    void loadChats() {
        Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);
        ApiClient.getChatList(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<PageResult<AddressFields>>>() {
                    @Override
                    public void onSuccess(ApiResponse<PageResult<AddressFields>> response) {
                        // Ends the loading indicator first so it stops on both outcomes.
                        recyclerView.completeLoading();
                        if (response.isSuccess()) {
                            if (page == 1) {
                                adapter.setItems(response.getData().getList());
                            } else {
                                adapter.addAll(response.getData().getList());
                            }
                            adapter.notifyDataSetChanged();
                            // Load more stays enabled only while AppUtils.hasMore, given page,
                            // pageSize and the server's total count, returns true.
                            boolean hasMore = AppUtils.hasMore(page, pageSize, response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(hasMore);
                        } else {
                            // Only later pages are stepped back; page 1 stays 1.
                            if (page > 1) {
                                page--;
                            }
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        recyclerView.completeLoading();
                        if (page > 1) {
                            page--;
                        }
                        showToast(error.message);
                    }
                });
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit(View view) {
        // The keyboard is hidden before the empty check, so it closes even when nothing is sent.
        hideKeyboard(view.getWindowToken());

        // An empty box shows a toast and sends no request.
        if (StringUtils.isEmpty(edit.getText().toString())) {
            showToast("请输入留言内容");
            return;
        }

        Request request = new Request();
        request.put("content", edit.getText().toString());
        ApiClient.sendChatMessage(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<AddressFields>>() {
                    @Override
                    public void onSuccess(ApiResponse<AddressFields> response) {
                        if (response.isSuccess()) {
                            // The field is cleared only after the server accepts the message, so a
                            // failed send keeps the text for another try.
                            edit.setText("");
                            // The new message is inserted at position 0 locally instead of
                            // reloading. page stays, so the next load more asks for the page after
                            // those shown; the server's list moves by one, so one shown message can
                            // come again.
                            adapter.insert(0, response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        // A failed send only shows the error; the list and the typed text are left
                        // as they were.
                        showToast(error.message);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_recyclerview;
    }
}
