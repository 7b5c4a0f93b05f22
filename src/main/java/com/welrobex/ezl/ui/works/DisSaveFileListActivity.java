/*
 * Lists the current user's upload-history records from the local LitePal database, with no network
 * call. The same query runs in loadData, on pull-to-refresh and in onResume, and each run replaces
 * the adapter's items. This way the list picks up records that changed while the screen was in the
 * background. Load-more is off because one query returns every record. The destroyed flag becomes
 * true once onDestroy has run.
 */
package com.welrobex.ezl.ui.works;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.UploadHistoryAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.model.UploadHistory;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.utils.DensityUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DisSaveFileListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.layout_percent)
    public LinearLayout layoutPercent;
    @BindView(R.id.uploadPercentageTextView)
    public TextView uploadPercentageTextView;
    private UploadHistoryAdapter adapter;
    public boolean destroyed = false;
    List<UploadHistory> histories = new ArrayList<UploadHistory>();
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void loadData() {
        setTitle("未完成列表");

        // Filters by the current user's uid, so records that belong to other accounts on the
        // device are left out.
        histories = DataSupport.where("userid = ?", UserInfo.getCurrent().getUid())
                .find(UploadHistory.class);
        adapter = new UploadHistoryAdapter(this);
        adapter.setItems(histories);
        RecyclerLayoutUtils.setupLinearLayout(recyclerView, adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(rect, view, parent, state);
                rect.top = DensityUtils.dp2px(DisSaveFileListActivity.this, 10);
            };
        });
        // No paging: one query already returns every matching record.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                // The spinner is stopped at once, because the LitePal find below is synchronous
                // and finishes within this call.
                recyclerView.refreshComplete();
                histories = DataSupport.where("userid = ?", UserInfo.getCurrent().getUid())
                        .find(UploadHistory.class);
                adapter.setItems(histories);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so the flag is true only once teardown has run.
        destroyed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter stays null until loadData runs; this guard skips the reload before that point.
        if (adapter != null) {
            histories = DataSupport.where("userid = ?", UserInfo.getCurrent().getUid())
                    .find(UploadHistory.class);
            adapter.setItems(histories);
            adapter.notifyDataSetChanged();
        }
    }
    
}
