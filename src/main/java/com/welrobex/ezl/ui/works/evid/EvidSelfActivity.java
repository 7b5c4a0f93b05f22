/*
 * Self-service evidence screen for a file passed in by intent. On load it reads the file type, url
 * and byte size, and builds the save dialog while still hidden. It then starts a single location
 * fix once coarse location permission is granted. Submit checks the name and remark and posts the
 * file with its address and coordinates. On success it fills the dialog with payment options, file
 * size and a score option, then shows it. The dialog's own submit sends the chosen payment for
 * that record and finishes with RESULT_OK when the server accepts.
 */
package com.welrobex.ezl.ui.works.evid;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jakewharton.rxbinding.view.RxView;
import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.MoneyAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.UploadHistory;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.model.works.PayRecord;
import com.welrobex.ezl.model.works.WorksSummary;
import com.welrobex.ezl.ui.works.FundsEmptyActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.ezl.utils.StringUtils;
import com.welrobex.xrecyclerview.XRecyclerView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import rx.schedulers.Schedulers;

public class EvidSelfActivity extends BaseActivity {

    @BindView(R.id.txt_lat)
    TextView txtLocation;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_remark)
    EditText edtRemark;

    // 定位
    private AMapLocationClient locationClient = null;

    /**
     * Written only by the location listener. These stay null until a location callback has run,
     * and submit sends them as they are.
     */
    private String longitude;
    private String latitude;
    private String address;

    /**
     * The dialog and its child views are created once in showSaveDialog during loadData. They are
     * filled in and shown only after saveEvidence succeeds.
     */
    private Dialog saveDialog;
    private TextView sizeText;
    private CheckBox scoreCheckBox;
    private XRecyclerView recyclerView;
    private View closeView;
    private Button submitView;

    /**
     * Set from the save response's rank and sent back as ev_id when paying.
     */
    private int recordId = 0;
    /**
     * Read from the TYPE extra. Only types 2 and 3 trigger removal of the local upload history.
     */
    private int fileType = 0;
    private String fileUrl = "";
    /**
     * Starts as megabytes from the intent extra and may be replaced by the server's size after
     * saving.
     */
    private BigDecimal fileSize;
    /**
     * The value "0" means no payment option is chosen; the dialog submit refuses to send in that
     * case.
     */
    private String payId = "0";
    MoneyAdapter adapter; // 支付选项

    /**
     * Nulling the field lets a later call skip the client safely.
     */
    private void destroyLocationClient() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * The dialog is not cancelable, so back presses do not close it; only the close view dismisses
     * it. Its width is 95% of the display width, for example 1080 px gives (int) 1026.0 = 1026 px.
     */
    private void showSaveDialog() {
        saveDialog = new Dialog(this, R.style.ScsDialog);
        saveDialog.setCancelable(false);
        saveDialog.setContentView(R.layout.dialog_savelimit_layout);
        Window window = saveDialog.getWindow();

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.95);
        window.setAttributes(p);

        sizeText = saveDialog.findViewById(R.id.dg_title);
        scoreCheckBox = saveDialog.findViewById(R.id.cb_score);
        recyclerView = saveDialog.findViewById(R.id.xrv);
        closeView = saveDialog.findViewById(R.id.iv_close);
        submitView = saveDialog.findViewById(R.id.dg_submit);

        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                saveDialog.dismiss();
            }
        });

        submitView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Takes the payId of the last selected item. If nothing is selected, payId is "0".
                payId = "0";
                // Each submit resets payId and scans every item, so the choice is recomputed from
                // the current selection.
                if (adapter != null && adapter.getItems().size() > 0) {
                    for (PayRecord.PayDetail pay : adapter.getItems()) {
                        if (pay.selected) {
                            payId = pay.getPayId();
                        }
                    }
                }

                if ("0".equals(payId)) {
                    showToast("请选择需要保存到年限");
                    return;
                }

                // score is 1 when the checkbox is ticked and 0 otherwise.
                Request request = new Request();
                request.put("ev_id", recordId);
                request.put("payid", payId);
                request.put("score", scoreCheckBox.isChecked() ? 1 : 0);

                // The schedulers are set through RxTransformers.ioToMainForActivity.
                RemoteApi.payEvidence(request.getRequest()).compose(RxTransformers.ioToMainForActivity(EvidSelfActivity.this)).subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        if (response.isSuccess()) {
                            showToast("固化成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Response code 2048 opens FundsEmptyActivity instead of showing a
                            // toast, and the dialog stays open.
                            if (response.getCode() == 2048) {
                                navigateTo(FundsEmptyActivity.class);
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                    }
                });
            }
        });
    }

    /**
     * Must run before startLocation or stopLocation, because both call locationClient without a
     * null check.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(createLocationOption());
        locationClient.setLocationListener(locationListener);
    }

    private void deleteUploadHistory() {
        // Only upload types 2 and 3 are tracked. The row key is the hash of the user id, file
        // type, file url and "1" joined as one string, and only the first matching row is deleted.
        if (2 == fileType || 3 == fileType) {
            List<UploadHistory> uploadHistories = DataSupport.where("filesn = ?", HashUtils.hash(UserInfo.getCurrent().getUid() + fileType + fileUrl + "1")).find(UploadHistory.class);  //数据库查找文件
            if (uploadHistories != null && uploadHistories.size() > 0) {
                uploadHistories.get(0).delete();
            }
        }
    }

    private void startLocation() {
        // The option is set again before each start, so the client always runs with a fresh copy
        // of the settings.
        locationClient.setLocationOption(createLocationOption());
        locationClient.startLocation();
    }

    private void stopLocation() {
        locationClient.stopLocation();
    }

    /**
     * The options ask for continuous high-accuracy fixes every 2000 ms with an address and a 30000
     * ms HTTP timeout. The listener stops after its first non-null result, so in practice one fix
     * is used.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it applies to every location client in the process,
        // not just this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        return option;
    }

    /**
     * On the first non-null location the client is stopped. The city, district and POI name are
     * joined with no separator into the shown address, and the coordinates are stored as strings.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                stopLocation();
                // 定位成功回调信息，设置相关消息
                StringBuilder sb = new StringBuilder(amapLocation.getCity());
                sb.append(amapLocation.getDistrict());
                sb.append(amapLocation.getPoiName());

                address = sb.toString();
                longitude = String.valueOf(amapLocation.getLongitude());
                latitude = String.valueOf(amapLocation.getLatitude());

                txtLocation.setText(address);
            }
        }
    };

    @Override
    public void loadData() {
        setTitle("自助取证");

        // fileUrl takes the DATA extra directly, replacing the "" default even when the extra is
        // absent.
        fileType = getIntent().getIntExtra("TYPE", 0);
        fileUrl = getIntent().getStringExtra("DATA");
        // Bytes to megabytes with two decimals, rounding half up: 3,670,016 bytes gives 3.50.
        fileSize = new BigDecimal(getIntent().getLongExtra("HINT", 0)).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP);

        // The dialog is built before any submit can need it. The client is created before the
        // permission callback can call startLocation. If permission is denied, the location fields
        // stay null.
        showSaveDialog();
        initLocation();
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                startLocation();
            }
        });

        // Only the first click in each one-second window reaches submit(), so a double tap posts
        // one save.
        RxView.clicks(btnSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> submit());
    }

    /**
     * Destroying the client stops its updates, and a showing dialog is dismissed before the window
     * goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyLocationClient();
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }
    }

    /**
     * Only the name and remark are required; the location fields are sent whether or not a fix has
     * arrived.
     */
    void submit() {
        if (edtName.getText().length() == 0) {
            showToast("请输入存证名称");
            return;
        }

        if (edtRemark.getText().length() == 0) {
            showToast("请输入说明");
            return;
        }

        Request request = new Request();
        request.put("file_type", fileType);
        request.put("file_url", fileUrl);
        request.put("title", edtName.getText().toString());
        request.put("remark", edtRemark.getText().toString());
        request.put("address", address);
        request.put("lng", longitude);
        request.put("lat", latitude);

        RemoteApi.saveEvidence(request.getRequest()).compose(RxTransformers.ioToMainForActivity(this)).subscribe(new ApiSubscriber<ApiResponse<WorksSummary>>() {
            @Override
            public void onSuccess(ApiResponse<WorksSummary> response) {
                if (response.isSuccess()) {
                    deleteUploadHistory();

                    // The list is set up as a vertical, non-refreshing, non-paging list inside the
                    // dialog.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(EvidSelfActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setPullRefreshEnabled(false);
                    recyclerView.setLoadingMoreEnabled(false);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setHasFixedSize(false);

                    adapter = new MoneyAdapter();
                    adapter.addAll(response.getData().getPayItems());
                    recyclerView.setAdapter(adapter);

                    // The server size overrides the intent value only when it is non-empty and
                    // passes isDigitsOnly.
                    if (!StringUtils.isEmpty(response.getData().getFileSize()) && StringUtils.isDigitsOnly(response.getData().getFileSize())) {
                        // A digits-only server size in kilobytes is divided by 1024 to two places.
                        // For example, "3584" gives 3.50, which replaces the value from the
                        // intent.
                        fileSize = new BigDecimal(response.getData().getFileSize()).divide(new BigDecimal(1024), 2, BigDecimal.ROUND_HALF_UP);  //除以1024获取文件大小MB
                    }
                    recordId = response.getData().getRank();
                    sizeText.setText(Html.fromHtml("你上传的取证文件大小为：<font color='#f7b94c'>" + String.valueOf(fileSize) + "</font>M"));
                    // When the score is positive, the checkbox shows the score and the amount it
                    // offsets. Otherwise it is hidden.
                    if (!StringUtils.isEmpty(response.getData().getScore()) && Integer.valueOf(response.getData().getScore()) > 0) {
                        scoreCheckBox.setText("您当前有积分" + response.getData().getScore() + "，可抵扣" + response.getData().getMoney() + "元");
                    } else {
                        scoreCheckBox.setVisibility(View.GONE);
                    }
                    saveDialog.show();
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
        return R.layout.activity_self_evid;
    }
}
