/*
 * Shows the user's referral code status and lets them redeem one. loadData starts loadInvite,
 * which fetches the record through UserApi.getInvite with an empty Request. showInvite then picks
 * a panel from the record's id. When no positive id comes back, the input panel is shown and its
 * button runs submit, which calls the same endpoint with a submit marker and the typed code.
 * handleInvite rejects an id of 0 and otherwise switches to the result panel and posts an event
 * through eventManager; server errors and network failures appear as alert dialogs via
 * showMessage.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.usercenter.Invite;
import com.welrobex.ezl.utils.DebouncedClickListener;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.et_invite)
    EditText etInvite;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    /**
     * The progress dialog is opened before the request and dismissed first in both callbacks, so
     * it is gone before any alert appears.
     */
    private void loadInvite() {
        showProgressDialog();
        UserApi.getInvite(new Request())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<Invite>>() {
                    @Override
                    public void onSuccess(ApiResponse<Invite> response) {
                        dismissProgressDialog();
                        if (response.isSuccess()) {
                            showInvite(response.getData());
                        } else {
                            showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        dismissProgressDialog();
                        showMessage("请求失败，请检测网络");
                    }
                });
    }

    private void showInvite(Invite data) {
        // The panel depends only on id: id 7 shows the congratulation text built from code and
        // reward, while 0 or a negative id hides it and shows the input row.
        if (data.getId() > 0) {
            llShow.setVisibility(View.VISIBLE);
            llInput.setVisibility(View.GONE);
            tvMsg.setText(new StringBuilder()
                    .append("恭喜您，您的推荐码为:")
                    .append(data.getCode())
                    .append(",已成功兑换了")
                    .append(data.getReward())
                    .append("个用于支付存证的消耗币。")
                    .toString());
        } else {
            llShow.setVisibility(View.GONE);
            llInput.setVisibility(View.VISIBLE);
            // The submit listener is attached only in this branch, so the button does nothing
            // until a record without a positive id has been shown.
            btnSubmit.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    submit();
                }
            });
        }
    }

    private void showMessage(String message) {
        // A positive button with a null listener just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void loadData() {
        setTitle("推荐码");
        loadInvite();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    public void submit() {
        String code = etInvite.getText().toString();

        // Empty input returns silently, with no request and no message.
        if (TextUtils.isEmpty(code)) {
            return;
        }

        Request request = new Request();
        // Unlike loadInvite, this request carries a submit marker and the typed code to the same
        // getInvite endpoint.
        request.put("submit", "submit");
        request.put("code", code);

        UserApi.getInvite(request)
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<Invite>>() {
                    @Override
                    public void onSuccess(ApiResponse<Invite> response) {
                        dismissProgressDialog();
                        if (response.isSuccess()) {
                            handleInvite(response.getData());
                        } else {
                            showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        dismissProgressDialog();
                        showMessage("请求失败，请检测网络");
                    }
                });
    }

    public void handleInvite(Invite data) {
        // Only an id of exactly 0 counts as an unknown code; any other id goes to showInvite,
        // where a negative one brings the input panel back.
        if (data.getId() == 0) {
            showMessage("您输入的推荐码不存在！");
            return;
        }
        showInvite(data);
        // The event is posted after the panels switch, with a null payload.
        eventManager.post("EVENT_2", null);
    }
}
