/*
 * Shows the details of one anti-fake request. The request id arrives as the "DATA" string extra.
 * loadData stores the id in appId, then calls loadDetail. loadDetail posts the id through
 * RemoteApi.getAppointDetail and copies seven fields of the returned detail into the bound text
 * views. If the server marks the reply as failed, or the call itself fails, a toast is shown and
 * the views stay as they are.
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
import com.welrobex.ezl.model.works.AntiFakeDetailData;

public class AntiFakeDetailActivity extends BaseActivity {

    @BindView(R.id.txt_cservice)
    TextView txt_cservice;
    @BindView(R.id.app_sn)
    TextView app_sn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_uname)
    TextView txt_uname;
    @BindView(R.id.txt_mobile)
    TextView txt_mobile;
    @BindView(R.id.txt_datetime)
    TextView txt_datetime;

    /**
     * Set in loadData before loadDetail runs; loadDetail reads it to build the request.
     */
    private String appId;

    /**
     * Sends appid and fills the views on the main thread through ioToMainForActivity.
     */
    private void loadDetail() {
        Request request = new Request();
        request.put("appid", appId);
        RemoteApi.getAppointDetail(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<AntiFakeDetailData>>() {
                    @Override
                    public void onSuccess(ApiResponse<AntiFakeDetailData> response) {
                        if (response.isSuccess()) {
                            // Every view comes from the same getDetail() object. The service line
                            // gets a fixed label prefix, while the other views show the raw
                            // values.
                            app_sn.setText(response.getData().getDetail().appSn);
                            title.setText(response.getData().getDetail().title);
                            txt_content.setText(response.getData().getDetail().content);
                            txt_uname.setText(response.getData().getDetail().realname);
                            txt_mobile.setText(response.getData().getDetail().mobile);
                            txt_datetime.setText(response.getData().getDetail().datetime);
                            txt_cservice.setText("联系客服：" + response.getData().getDetail().cservice);
                        } else {
                            // The server replied but flagged the call as failed, so only its
                            // message is shown.
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anti_fake_detail;
    }

    @Override
    public void loadData() {
        setTitle("防伪详情");
        // With no intent, the screen keeps only its title and never makes a request.
        if (getIntent() == null)
            return;
        appId = getIntent().getStringExtra("DATA");

        loadDetail();
    }
}
