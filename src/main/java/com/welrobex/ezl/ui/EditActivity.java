/*
 * Edits a single line of text and returns it as an activity result. The caller passes a TITLE
 * extra, an optional HINT and an optional DATA extra. On confirm, text that is not blank after
 * trimming goes back unchanged under DATA with RESULT_OK, and the screen finishes. The bottom sure
 * button reuses onRightClick, so both paths share one check.
 */
package com.welrobex.ezl.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.utils.StringUtils;

public class EditActivity extends BaseActivity {
    @BindView(R.id.edit)
    EditText editText;
    private String title;
    private String hint;

    @Override
    public void loadData() {
        title = getIntent().getStringExtra("TITLE");
        hint = getIntent().getStringExtra("HINT");
        // Falls back to the title, so with no HINT extra the placeholder reads 请输入 followed by the
        // title.
        if (StringUtils.isEmpty(hint)) {
            hint = title;
        }
        setTitle(title);


        String data = getIntent().getStringExtra("DATA");
        // Existing DATA is shown for editing instead of the placeholder; the hint is only set when
        // there is nothing to edit.
        if (TextUtils.isEmpty(data)) {
            editText.setHint("请输入" + hint);
        } else {
            editText.setText(data);
        }

        getTitleBar().getRightTextButton().setTextColor(Color.parseColor("#333333"));

        Button button= findViewById(R.id.sure);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick();
            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();

        // Whitespace-only input counts as empty, yet the text returned below is the untrimmed
        // original.
        if (editText.getText().toString().trim().length() == 0) {
            showToast("请输入" + title);
            return;
        }

        hideKeyboard(getTitleBar().getRightButton().getWindowToken());
        Intent i = new Intent();
        i.putExtra("DATA", editText.getText().toString());
        setResult(RESULT_OK, i);
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit;
    }
}
