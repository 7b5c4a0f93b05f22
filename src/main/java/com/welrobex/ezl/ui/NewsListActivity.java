/*
 * Shows a paged list of articles in an XRecyclerView through NewsAdapter. loadData sets the title,
 * attaches the adapter and loads the first page. Pull-to-refresh resets page to 1 and load-more
 * advances it, and both then call loadArticles. loadArticles sends page and pageSize, replaces the
 * list for page 1, appends later pages, and keeps page in step with what has actually loaded.
 */
package com.welrobex.ezl.ui;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.NewsAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.OrderInfo;
import com.welrobex.ezl.model.PageResult;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

public class NewsListActivity extends BaseActivity {

    private NewsAdapter adapter = null;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void loadData() {

        setTitle("资讯列表");

        adapter = new NewsAdapter(this);

        RecyclerLayoutUtils.setupLinearLayout(recyclerView, adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request and is moved back if the
                // request fails.
                page++;
                loadArticles();
            }

            @Override
            public void onRefresh() {
                page = 1;
                loadArticles();
            }
        });

        loadArticles();
    }

    void loadArticles() {

        // The page is captured when the request is sent, and a reply for a page that is no longer
        // current is dropped. For example, load-more asks for page 3, a refresh then sets page 1,
        // and the late page 3 reply is ignored.
        final int requestPage = page;
        final Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);

        RemoteApi.listArticles(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<PageResult<OrderInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<PageResult<OrderInfo>> response) {
                        if (requestPage != page) {
                            return;
                        }
                        recyclerView.refreshComplete();

                        if (response.isSuccess()) {

                            // Page 1 replaces the adapter contents, and any later page is
                            // appended.
                            if (page == 1) {
                                adapter.setItems(response.getData().getList());
                            } else {
                                adapter.addAll(response.getData().getList());
                            }

                            // hasMore is given the page, the page size and the total count,
                            // and its result decides whether load-more stays enabled.
                            boolean loadFinished = AppUtils.hasMore(page, pageSize, response.getData().getCount());

                            recyclerView.setLoadingMoreEnabled(loadFinished);

                        } else {
                            // A failed later page is rolled back so the next load-more asks for it
                            // again: page 2 fails, page returns to 1, and the next load-more
                            // requests 2.
                            if (requestPage > 1) {
                                page--;
                            }
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        recyclerView.refreshComplete();
                        // Rolls back only if no refresh or further load-more has changed page
                        // since this request was sent.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                        showToast(error.message);
                    }
                });
    }

}
