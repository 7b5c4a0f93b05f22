/*
 * Shows the details of one appointment. loadData reads the appid extra and calls
 * loadAppointDetail, which requests that appointment, writes its fields into the text views and
 * colours the state label by its state code.
 */
package com.welrobex.ezl.ui.usercenter.balance;

import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.AppointmentInfo;
import com.welrobex.ezl.model.AppointmentWrapper;

public class UserAppointDetailActivity extends BaseActivity {


    /**
     * Taken from the intent's appid extra; if the extra is absent it is null and is still sent in
     * the request.
     */
    private String appId;

    @BindView(R.id.txt_state)
    TextView txtState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_appoint_detail;
    }


    @Override
    public void loadData() {
        setTitle("预约详情");
        appId = getIntent().getStringExtra("appid");
        loadAppointDetail();
    }

    void loadAppointDetail() {
        Request request = new Request();
        request.put("appid", appId);
        UserApi.getAppointDetail(request.getRequest())
                .compose(RxTransformers.<ApiResponse<AppointmentWrapper>>ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<AppointmentWrapper>>() {
                    @Override
                    public void onSuccess(ApiResponse<AppointmentWrapper> result) {
                        // A non-success response shows the server's message; onFailure shows the
                        // error's message.
                        if (result.isSuccess()) {
                            AppointmentInfo info = result.getData().getAppointment();
                            // A response with no appointment leaves every view as the layout
                            // defines it, and no toast is shown.
                            if (info == null) {
                                return;
                            }
                            setViewText(R.id.txt_sn, info.getAppSn());
                            setViewText(R.id.txt_title, info.getTitle());
                            setViewText(R.id.txt_content, info.getContent());
                            setViewText(R.id.txt_name, info.getContact());
                            setViewText(R.id.txt_mobile, info.getMobile());
                            setViewText(R.id.txt_datetime, info.getAddTime());
                            setViewText(R.id.txt_time, info.getAppDate());
                            // The state name from the server is shown for every code, even those
                            // without a colour case below.
                            txtState.setText(info.getStateName());
                            // Codes 0, 1 and 2 pick the grey, green and red tag backgrounds; any
                            // other code keeps the background the label already has.
                            switch (info.getState()) {
                                case 0:
                                    txtState.setBackgroundResource(R.drawable.tag_grey_bg);
                                    break;
                                case 1:
                                    txtState.setBackgroundResource(R.drawable.tag_green_bg);
                                    break;
                                case 2:
                                    txtState.setBackgroundResource(R.drawable.tag_red_bg);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                    }
                });
    }
}
