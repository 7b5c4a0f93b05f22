/*
 * Lets the user pick a job name from groups passed in under the "DATA" extra and returns the
 * choice to the caller. loadData flattens each JobList into a header TextSection followed by one
 * plain TextSection per name. It shows them through SectionAdapter in a three-column grid and adds
 * an item decoration that derives margins from an item's place within its group.
 */
package com.welrobex.ezl.ui.usercenter;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.SectionAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.model.TextSection;
import com.welrobex.ezl.model.usercenter.JobList;
import com.welrobex.ezl.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class JobListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SectionAdapter adapter;
    private List<JobList> jobs;
    /**
     * Shared across getItemOffsets calls but reset on every call, so it only carries the count for
     * the item being measured.
     */
    int spanIndex = 0;

    @Override
    public void loadData() {
        setTitle("职业");
        // The loop below iterates this list without a null check, so callers must supply the
        // extra.
        jobs = (List<JobList>) getIntent().getSerializableExtra("DATA");

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildAdapterPosition(view);

                // Only the very first adapter item gets a top margin.
                if (position == 0) {
                    outRect.top = DensityUtils.dp2px(JobListActivity.this, 10);
                }

                timber.log.Timber.i("position->%d", position);
                // The decoration reads the adapter, which is assigned further down; getItemOffsets
                // runs during layout, after setAdapter has been called.
                SectionEntity sec = (TextSection) adapter.getItem(position);

                timber.log.Timber.i("sec->%s", sec.header);
                // Items without a section title are counted to find the last one in each row
                if (TextUtils.isEmpty(sec.header)){
                    outRect.left = DensityUtils.dp2px(JobListActivity.this, 10);
                    spanIndex = 0;
                    // Example: a header at 3 and names at 4 to 7; for position 6 the loop counts
                    // 6, 5 and 4, stops at the header, and spanIndex is 3.
                    for (int i = position; i >= 0 && TextUtils.isEmpty(adapter.getItem(i).header); i--) {
                        spanIndex++;
                    }
                }else {
                    spanIndex = 0;
                }

                outRect.bottom = DensityUtils.dp2px(JobListActivity.this, 10);
                // With spanIndex 3 or 6 the right margin is added; a header also gets it, because
                // its spanIndex is 0.
                if (spanIndex % 3 == 0)
                    outRect.right = DensityUtils.dp2px(JobListActivity.this, 10);
            }
        });

        List<TextSection> mData = new ArrayList<>();

        for (JobList item : jobs) {
            mData.add(new TextSection(true, item.getName()));

            for (String str : item.getList()) {
                mData.add(new TextSection(str));
            }
        }

        adapter = new SectionAdapter(R.layout.adapter_job, R.layout.adapter_section_head, mData);

        recyclerView.setAdapter(adapter);

        // When item.isHeader is false, item.t is returned as a String under "DATA" with RESULT_OK and the
        // screen closes. Other taps do nothing.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            SectionEntity item = (TextSection) adapter.getItem(position);
            if (!item.isHeader) {
                Intent intent = new Intent();
                intent.putExtra("DATA", (String) item.t);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_list;
    }
}
