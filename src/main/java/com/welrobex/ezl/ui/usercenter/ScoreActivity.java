/*
 * Shows the current user's score above a paged list of score records. loadData builds the list
 * with a header holding the score and a rule link, then loads page 1; pulls and scrolls call
 * loadScores through the loading listener, all sharing the inherited page and pageSize. Page 1
 * replaces the list and later pages append, and a failed later page steps page back so the next
 * load more retries it.
 */
package com.welrobex.ezl.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.ScoreAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.PageResult;
import com.welrobex.ezl.model.ScoreRecord;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.ezl.view.webview.WebViewActivity;
import com.welrobex.xrecyclerview.XRecyclerView;

public class ScoreActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private ScoreAdapter adapter = null;

    @Override
    public void loadData() {
        setTitle("我的积分");

        adapter = new ScoreAdapter();
        RecyclerLayoutUtils.setupLinearLayout(recyclerView, adapter);

        View header = View.inflate(this, R.layout.view_score_header, null);
        TextView textView = header.findViewById(R.id.txt_score);
        // The score is read once from UserInfo.getCurrent() when the screen is built; a refresh
        // reloads the records but not this header.
        textView.setText(String.valueOf(UserInfo.getCurrent().getScore()));
        header.findViewById(R.id.txt_rule)
                .setOnClickListener((view) -> {
                    WebViewActivity.start(ScoreActivity.this, "http://service.example/info/rule", "");
                });
        recyclerView.addHeaderView(header);

        // page and pageSize are inherited fields. Load more bumps page before requesting, and
        // refresh resets it to 1. loadScores is the call that requests a page of records.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                ++page;
                loadScores();
            }

            @Override
            public void onRefresh() {
                page = 1;
                loadScores();
            }
        });
        loadScores();
    }

    void loadScores() {
        Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);
        UserApi.getScore(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<PageResult<ScoreRecord>>>() {
                    @Override
                    public void onSuccess(ApiResponse<PageResult<ScoreRecord>> response) {
                        // Stops the pull or load-more indicator before branching, so it ends
                        // whether the response succeeds or not.
                        recyclerView.completeLoading();
                        if (response.isSuccess()) {
                            // page 1 means a first load or a refresh, so the list is replaced
                            // rather than appended to.
                            if (page == 1) {
                                adapter.setItems(response.getData().getList());
                            } else {
                                adapter.addAll(response.getData().getList());
                            }

                            // Load more stays enabled only while hasMore, given page,
                            // pageSize and the server's total count, returns true.
                            boolean hasMore = AppUtils.hasMore(page, pageSize, response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(hasMore);
                        } else {
                            // Undoing the increment from onLoadMore keeps page on the last loaded
                            // page: a failed page 3 sets page back to 2, and the next load more
                            // asks for 3 again. Page 1 is never lowered.
                            if (page > 1) page--;
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        recyclerView.completeLoading();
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
