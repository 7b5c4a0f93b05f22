/*
 * Lets the user choose up to five hobbies from a list passed in the intent, shown as a
 * three-column grid of tags that toggle on click. loadData reads the extras, sets up the grid,
 * spacing and click toggling, then showHobbies marks the tags already selected. The confirm button
 * on the title bar collects the enabled tags and returns them as one comma-joined string in the
 * "DATA" result extra.
 */
package com.welrobex.ezl.ui.usercenter;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.JobListAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.model.NamedFlag;
import com.welrobex.ezl.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择爱好
 */

public class HobbyListActivity extends BaseActivity {

    /**
     * Full list of hobby names; the order here is the grid order.
     */
    private List<String> interests;
    /**
     * Previously chosen hobbies as one comma-separated string.
     */
    private String selectedInterest;
    private JobListAdapter adapter;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @Override
    public void loadData() {

        setTitle("爱好");
        // "DATA" is the full option list and "interest" the current selection joined by commas.
        // Both must be present, since showHobbies iterates and splits them.
        interests = getIntent().getStringArrayListExtra("DATA");
        selectedInterest = getIntent().getStringExtra("interest");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new JobListAdapter();
        recyclerView.setAdapter(adapter);
        // Every tag gets 10dp left and bottom spacing, and only the third tag of each row
        // (positions 2, 5, 8 and so on) also gets 10dp on the right.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                outRect.left = DensityUtils.dp2px(HobbyListActivity.this, 10);
                outRect.bottom = DensityUtils.dp2px(HobbyListActivity.this, 10);
                if ((position + 1) % 3 == 0) {
                    outRect.right = DensityUtils.dp2px(HobbyListActivity.this, 10);
                }
            }
        });

        // Turning a tag off is always allowed. Turning one on is refused when a fresh count of
        // enabled tags is already 5, which caps the selection at five.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.txt_title) {
                NamedFlag nf = adapter.getItem(position);
                if (!nf.isEnabled()) {// 未选择框处理
                    List<NamedFlag> list = adapter.getData();
                    int count = 0;
                    for (NamedFlag flag : list) {
                        if (flag.isEnabled()) {
                            count++;
                        }
                    }
                    if (count == 5) {
                        showToast("最多可选5个标签");
                        return;
                    }
                }
                nf.setEnabled(!nf.isEnabled());
                adapter.notifyItemChanged(position);
            }
        });

        getTitleBar().setRightButtonText("确定");


        showHobbies();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        List<NamedFlag> list = adapter.getData();
        StringBuilder sb = new StringBuilder();
        for (NamedFlag flag : list) {
            if (flag.isEnabled()) {
                sb.append(flag.getName()).append(",");
            }
        }

        // Drops the trailing comma: "a,b," becomes "a,b", and no selection gives "".
        String name = TextUtils.isEmpty(sb) ? "" : sb.substring(0, sb.length() - 1);

        Intent intent = new Intent();
        intent.putExtra("DATA", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hobby_list;
    }

    void showHobbies() {
        // Marks each option enabled if it exactly equals one of the comma-separated parts, with no
        // trimming; for example "a,c" with options [a, b, c] enables a and c.
        String[] strings = selectedInterest.split(",");
        List<NamedFlag> list = new ArrayList<>();
        for (String name : interests) {
            boolean flag = false;
            for (String inter : strings) {
                if (inter.equals(name)) {
                    flag = true;
                    break;
                }
            }
            list.add(new NamedFlag(name, flag));
        }
        adapter.setNewData(list);
    }

}
