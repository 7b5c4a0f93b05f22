/*
 * Shows one submitted rights claim as read-only text. loadData reads the claim id from the "DATA"
 * intent extra, then loadRightDetail requests the detail. The response fills eight text views and
 * picks the state tag's background from the numeric state code.
 */
package com.welrobex.ezl.ui.works.evid;

import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.works.RightDetail;
import com.welrobex.ezl.utils.StringUtils;

public class RightsDetailActivity extends BaseActivity {


    @BindView(R.id.txt_cservice)
    TextView txt_cservice;
    @BindView(R.id.app_sn)
    TextView app_sn;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_type)
    TextView txt_type;
    @BindView(R.id.txt_desp)
    TextView txt_desp;
    @BindView(R.id.txt_state)
    TextView txt_state;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_mobile)
    TextView txt_mobile;

    /**
     * Taken from the "DATA" extra and sent as right_id. It is null if the extra is absent.
     */
    private String rightId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rights_detail;
    }

    private void loadRightDetail() {
        Request request = new Request();
        request.put("right_id", rightId);
        RemoteApi.getRightDetail(request.getRequest()).compose(RxTransformers.ioToMainForActivity(this)).subscribe(new ApiSubscriber<ApiResponse<RightDetail>>() {
            @Override
            public void onSuccess(ApiResponse<RightDetail> response) {
                if (response.isSuccess()) {
                    // Every field is read from getDetail() on the same response, so the views are
                    // filled only when the request succeeds.
                    app_sn.setText(response.getData().getDetail().appSn);
                    txt_content.setText(response.getData().getDetail().content);
                    txt_type.setText(response.getData().getDetail().typeName);
                    txt_desp.setText(response.getData().getDetail().description);
                    txt_state.setText(response.getData().getDetail().stateText);
                    txt_cservice.setText("联系客服：" + response.getData().getDetail().serviceContact);
                    txt_name.setText(response.getData().getDetail().realName);
                    txt_mobile.setText(response.getData().getDetail().mobile);
                    // background colour follows the numeric state code
                    if (!StringUtils.isEmpty(response.getData().getDetail().state)) {
                        // Integer.valueOf throws NumberFormatException for a non-numeric state
                        // such as "x". Codes other than 0, 1 and 2, e.g. "3", leave the layout's
                        // background unchanged.
                        switch (Integer.valueOf(response.getData().getDetail().state)) {
                            case 0:
                                txt_state.setBackgroundResource(R.drawable.tag_yellow_bg);
                                break;
                            case 1:
                                txt_state.setBackgroundResource(R.drawable.tag_green_bg);
                                break;
                            case 2:
                                txt_state.setBackgroundResource(R.drawable.tag_red_bg);
                                break;
                        }
                    }

                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                showToast(errorInfo.message);
            }
        });
    }

    @Override
    public void loadData() {
        setTitle("维权详情");
        // Without an intent no request is made and the screen keeps only its title.
        if (getIntent() == null) return;
        rightId = getIntent().getStringExtra("DATA");
        loadRightDetail();
    }
}
