/*
 * Screen for sending a free-text feedback message. loadData only sets the title; submit, wired to
 * the button through the generated binding, rejects an empty field, posts the text as "content",
 * and on success shows a toast and closes, otherwise shows the server's message.
 */
package com.welrobex.ezl.ui.usercenter;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.EmptyData;

/**
 * 意见与反馈
 */

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.edit)
    EditText editText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void loadData() {
        setTitle("意见与反馈");
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Only a length of zero is rejected, so text made only of spaces is still sent.
        if (editText.getText().length() == 0) {
            showToast("请输入您的意见!");
            return;
        }
        Request request = new Request();
        request.put("content", editText.getText().toString());
        UserApi.feedback(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        if (response.isSuccess()) {
                            showToast("反馈成功");
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                    }
                });
    }

}
