/*
 * Screen for booking an evidence-collection appointment. It first fetches form defaults from the
 * server, which fill the tips, the contact fields, the service phone and the category options. The
 * user then picks a category from those options and a date, and types the content. On submit, five
 * inputs are checked in a fixed order and a save request is posted; the screen finishes only when
 * the server reports success. The title bar's right button opens the user's appointment list.
 */
package com.welrobex.ezl.ui.works.evid;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.jakewharton.rxbinding.view.RxView;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.works.WorksItem;
import com.welrobex.ezl.ui.usercenter.UserAppointActivity;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.DateUtils;
import com.welrobex.ezl.view.webview.WebViewActivity;
import com.welrobex.ezl.widget.ActionSheet;
import com.welrobex.ezl.widget.EditViewItem;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class EvidOrderActivity extends BaseActivity {

    @BindView(R.id.txt_tips)
    TextView txt_tips;
    @BindView(R.id.txt_cservice)
    TextView txt_cservice;
    @BindView(R.id.edt_remark)
    EditText content;
    @BindView(R.id.txt_mobile)
    EditText mobile;
    @BindView(R.id.txt_uname)
    EditText realname;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.works_category)
    EditViewItem category;
    @BindView(R.id.works_datetime)
    EditViewItem datetime;

    /**
     * Set only by the category sheet and the date picker. Both stay null until the user picks, so
     * submit rejects the form until both are chosen.
     */
    private String selectedType;
    private String appointDate;

    /**
     * Null until loadAppointForm succeeds. Category clicks return early until then, so no sheet
     * opens on a failed or pending load.
     */
    String[] categoryOptions;
    /**
     * Comes from the form item's icon value. call() dials only when this is non-empty.
     */
    String servicePhone;

    /**
     * Request and response go through ioToMainForActivity, so the callbacks update views on the
     * main thread. On success, the name and phone boxes are prefilled from the item's url and
     * label values, and its tag array becomes the category options. On a rejected or failed call,
     * nothing is stored and only a toast is shown.
     */
    private void loadAppointForm() {
        RemoteApi.getAppointForm(new Request().getRequest()).compose(RxTransformers.ioToMainForActivity(this)).subscribe(new ApiSubscriber<ApiResponse<WorksItem>>() {
            @Override
            public void onSuccess(ApiResponse<WorksItem> response) {
                if (response.isSuccess()) {
                    txt_tips.setText(response.getData().getCode());
                    realname.setText(response.getData().getUrl());
                    mobile.setText(response.getData().getLabel());
                    servicePhone = response.getData().getIcon();
                    txt_cservice.setText("联系客服：" + servicePhone);
                    categoryOptions = response.getData().getTags();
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

    @OnClick(R.id.txt_cservice)
    void call() {
        if (!TextUtils.isEmpty(servicePhone)) {
            AppUtils.dialPhone(this, servicePhone);
        }
    }

    @OnClick(R.id.txt_help)
    void help() {
        WebViewActivity.start(this, "http://api.app.example/info/evidence", "");
    }

    @Override
    public void loadData() {
        setTitle("预约取证");
        getTitleBar().setRightButtonText("预约记录");
        loadAppointForm();

        // throttleFirst passes only the first click in each one-second window. For example, taps
        // at 0 ms and 400 ms lead to a single submit() and a single save request.
        RxView.clicks(btnSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> submit());

        RxView.clicks(category).throttleFirst(1, TimeUnit.SECONDS).subscribe((Object v) -> {
            if (categoryOptions == null) {
                return;
            }
            // The sheet lists the server tags in array order. The index it returns is mapped back
            // into the same array, so the stored type is the tag text itself.
            ActionSheet.ChoiceDialog dialog = new ActionSheet.ChoiceDialog(this, categoryOptions, null);
            dialog.setCancelVisible(false);
            dialog.show();
            dialog.setOnItemClickListener((int index) -> {
                dialog.dismiss();
                selectedType = categoryOptions[index];
                category.getChoose().setText(selectedType);
            });
        });

        RxView.clicks(datetime).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            // The picker offers year, month and day only and opens on today's date. The chosen
            // date is formatted by DateUtils.format and both stored and shown.
            TimePickerView pickerView = new TimePickerView.Builder(this, (date, v1) -> {
                appointDate = DateUtils.format(date);
                datetime.getChoose().setText(appointDate);
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
            pickerView.setDate(Calendar.getInstance());
            pickerView.show();
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        navigateTo(UserAppointActivity.class);
    }

    /**
     * Checks run in the order type, date, content, name, phone, and the first empty one stops with
     * its own toast, so one message is shown at a time. typeid is always 1, and title carries the
     * chosen category text. A server rejection keeps the screen open with the entered data so the
     * user can resend.
     */
    void submit() {
        if (TextUtils.isEmpty(selectedType)) {
            showToast("请选择预约类型");
            return;
        }
        if (TextUtils.isEmpty(appointDate)) {
            showToast("请选择预约时间");
            return;
        }
        if (TextUtils.isEmpty(content.getText().toString())) {
            showToast("请输入取证内容");
            return;
        }
        // Name and phone are read once here and reused in the request, while content is read again
        // when the request is built.
        String uname = realname.getText().toString();
        if (TextUtils.isEmpty(uname)) {
            showToast("请输入联系人");
            return;
        }
        String userPhone = mobile.getText().toString();
        if (TextUtils.isEmpty(userPhone)) {
            showToast("请输入联系电话");
            return;
        }

        Request request = new Request();
        request.put("typeid", 1);
        request.put("title", selectedType);
        request.put("app_date", appointDate);
        request.put("content", content.getText().toString());
        request.put("mobile", userPhone);
        request.put("realname", uname);

        RemoteApi.saveAppoint(request.getRequest()).compose(RxTransformers.ioToMainForActivity(this)).subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyData> response) {
                if (response.isSuccess()) {
                    showToast("预约取证成功!");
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_evid;
    }
}
