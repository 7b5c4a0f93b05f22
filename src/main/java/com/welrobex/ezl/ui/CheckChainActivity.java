/*
 * Lets the user check a hash serial number. On a debounced tap of the submit button it reads the
 * text field. If the text is not empty, it opens the evidence detail screen with the value under
 * "hash_sn" and a "check" extra holding the string "true". The three view fields are filled by the
 * matching view binding class, so they must be bound before loadData uses them.
 */
package com.welrobex.ezl.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.ui.works.evid.EvidenceDetailActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.widget.ActionTitleBar;

public class CheckChainActivity extends BaseActivity {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_hash_sn)
    TextView tvHashSn;
    @BindView(R.id.title_bar)
    ActionTitleBar titleBar;

    @Override
    public void loadData() {
        setTitle("证据验证");

        btnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                String hashSn = tvHashSn.getText().toString();
                // An empty field does nothing and shows no message, so the tap is silently
                // ignored.
                if (!TextUtils.isEmpty(hashSn)){
                    Intent intent = new Intent();
                    intent.setClass(CheckChainActivity.this, EvidenceDetailActivity.class);
                    intent.putExtra("hash_sn", hashSn);
                    intent.putExtra("check", "true");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_chain;
    }
}
