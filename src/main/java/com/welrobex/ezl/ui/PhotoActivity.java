/*
 * Serves as an abstract base activity for screens that take photos and upload local evidence
 * files. Subclasses fill evidenceList and hashSn. startUpload then takes the item at currentIndex
 * and fetches an upload token. It sends the file through the storage SDK's UploadManager under a
 * random key and reports the resulting URL back to the server with hashSn, while a non-cancelable
 * dialog shows progress. On creation it also requests coarse location permission and, if granted,
 * keeps the first location fix in longitude and latitude. TakePhoto lifecycle and permission
 * callbacks are forwarded to the library so photo capture survives activity recreation.
 */
package com.welrobex.ezl.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.amap.api.location.AMapLocationClientOption;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RetrofitClient;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.FileRecord;
import com.welrobex.ezl.model.UploadToken;
import com.welrobex.ezl.model.works.EvidenceDetail;
import com.welrobex.ezl.ui.works.evid.EvidenceDetailActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.widget.CompletedView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Implements TakeResultListener to receive photo results, and InvokeListener so the TakePhoto
 * proxy can ask this activity to check permissions before each call.
 */
public abstract class PhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    private static final String TAG = PhotoActivity.class.getName();

    private TakePhoto takePhoto;
    /**
     * Holds the TakePhoto call that was paused waiting for a permission; it is set in invoke and
     * handed back in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    protected Dialog uploadProgressDialog, zoomDialog;
    protected PhotoView photoView;
    protected PhotoViewAttacher photoViewAttacher;

    /**
     * Builds an AMap location option: high-accuracy mode preferring GPS, a fix every 2000 ms, a
     * 30000 ms network timeout, no address lookup, continuous rather than one-shot updates, and
     * cached results allowed. setLocationProtocol is static, so it changes the protocol for every
     * client, not just this option.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(true);
        option.setHttpTimeOut(30000);
        option.setInterval(2000);
        option.setNeedAddress(false);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        return option;
    }

    /**
     * Builds the full-screen zoom dialog once and showZoomImage reuses it, so photoView and
     * photoViewAttacher are only valid after onCreate has run this.
     */
    private void initZoomDialog() {
        zoomDialog = new Dialog(this, R.style.ScsDialog);
        zoomDialog.setCancelable(true);
        zoomDialog.setContentView(R.layout.dialog_image_zoom);
        WindowManager.LayoutParams lp = zoomDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        zoomDialog.getWindow().setAttributes(lp);
        zoomDialog.findViewById(R.id.btn_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                zoomDialog.dismiss();
            }
        });
        photoView = zoomDialog.findViewById(R.id.photoView);
        // Tapping the image also closes the dialog, without the debounce used for the close
        // button.
        photoView.setOnClickListener(v -> zoomDialog.dismiss());

        // The attacher adds pinch zoom to photoView and must be refreshed through update whenever
        // the drawable changes.
        photoViewAttacher = new PhotoViewAttacher(photoView);
    }

    /**
     * These stay empty until the first location fix arrives, so an empty string means no fix yet.
     */
    protected String longitude = "";
    protected String latitude = "";
    LocationManager locationManager = null;
    private LocationListener locationListener;

    private void initLocationManager() {
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Picks the best provider for coarse, low-power criteria and subscribes with a 1000 ms minimum
     * interval and no minimum distance. Requires initLocationManager to have run first, since
     * locationManager is dereferenced directly.
     */
    private void startLocationUpdates() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);//不要求海拔
        criteria.setBearingRequired(false);//不要求方位
        criteria.setCostAllowed(true);//花费
        criteria.setPowerRequirement(Criteria.POWER_LOW);//低功耗
        // With enabledOnly set to true, only enabled providers are considered; any failure of the
        // later request is caught and only logged.
        String provider = locationManager.getBestProvider(criteria, true);
        locationListener = new LocationListener() {

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }

            @Override
            public void onLocationChanged(Location location) {
                if(location != null){
                    longitude = "" + location.getLongitude();
                    latitude = "" + location.getLatitude();
                    // Only the first non-null fix is kept, because the listener unregisters itself
                    // right after writing the coordinates.
                    stopLocationUpdates(this);
                }
            }
        };

        // Either fine or coarse permission is enough; with neither, a toast is shown and no
        // updates are requested.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
            showToast("没有开启定位权限");
            return;
        }
        try {
            locationManager.requestLocationUpdates(provider, 1000, 0, locationListener);
        } catch (Exception e) {
            Log.e("定位", "定位未开启");
            e.printStackTrace();
        }

    }

    /**
     * Unregisters the listener and drops the manager; the null check lets onDestroy call this
     * again after the listener has already stopped itself.
     */
    private void stopLocationUpdates(LocationListener listener) {
        if(locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        locationManager = null;
    }

    /**
     * Lazily creates the TakePhoto instance inside a proxy that routes permission checks through
     * invoke; each lifecycle forwarder below calls this, so the instance exists before use.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    Dialog paySuccessDialog;
    Button uploadNowButton;
    Button uploadLaterButton;
    /**
     * Offers a choice. Upload now starts the upload chain at currentIndex; upload later shows a
     * success toast and opens the detail screen after one second.
     */
    protected void showPaySuccessDialog() {
        paySuccessDialog  = new Dialog(this, R.style.ScsDialog);
        paySuccessDialog.setCancelable(true);
        paySuccessDialog.setContentView(R.layout.dialog_pay_success);

        uploadNowButton = paySuccessDialog.findViewById(R.id.btn_pay_success1);
        uploadLaterButton = paySuccessDialog.findViewById(R.id.btn_pay_success2);

        uploadLaterButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                showToastAndOpenDetail("支付成功");
            }
        });

        uploadNowButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                startUpload();
            }
        });

        paySuccessDialog.show();
    }

    /**
     * currentIndex selects which evidenceList entry startUpload sends; hashSn identifies the
     * evidence record and goes to both the confirm request and the detail screen.
     */
    protected int currentIndex = 0;
    protected int pendingCount = 0;
    protected List<FileRecord> evidenceList = new ArrayList<>();
    protected String hashSn = "";
    /**
     * Does nothing when currentIndex is past the end. With 3 items, index 2 proceeds (3 < 3 is
     * false) while index 3 returns (3 < 4). The item-number toast only appears for lists of two or
     * more.
     */
    public void startUpload() {
        if(evidenceList.size() < currentIndex + 1) {
            return;
        }
        if(evidenceList.size() > 1) {
            showToast("正在上传第"+(currentIndex+1)+"张证据");
        }

        uploadProgressDialog = new Dialog(this, R.style.ScsDialog);
        uploadProgressDialog.setCancelable(false);
        uploadProgressDialog.setContentView(R.layout.dialog_complete);
        CompletedView completedView = uploadProgressDialog.findViewById(R.id.task_view);
        // Starts the bar at 1 so the dialog shows movement before the first progress callback.
        completedView.setProgress(1);

        uploadProgressDialog.show();
        // The chain continues asynchronously: token fetch, then uploadFile, then the confirm call.
        // Each failing step dismisses this dialog.
        fetchUploadToken(evidenceList.get(currentIndex).getLocalPath());
    }

    /**
     * Shows the toast, then after 1000 ms opens the detail screen for hashSn with refresh_evidence
     * set and finishes this activity. The task runs on the Timer's own thread and cancels the
     * timer, so that thread ends after one run.
     */
    public void showToastAndOpenDetail(String message) {
        showToast(message);
        Timer timer = new Timer();
        TimerTask refreshDetailTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                Intent intent = new Intent();
                intent.setClass(PhotoActivity.this, EvidenceDetailActivity.class);
                intent.putExtra("hash_sn", hashSn);
                intent.putExtra("refresh_evidence", "true");
                startActivity(intent);
                finish();
            }
        };
        timer.schedule(refreshDetailTask, 1000);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to TakePhoto first so it can handle its camera and gallery request
        // codes.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its saved state before the superclass onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        initLocationManager();
        initZoomDialog();
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        // Only coarse location is requested here; location tracking starts only if the user grants
        // it.
        rxPermissions
                .request(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if(granted) {
                        startLocationUpdates();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets PermissionManager resume the TakePhoto call stored in invokeParam once the user
        // answers the prompt.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (locationListener != null) {
            stopLocationUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Asks to upload local evidence only when the record is paid (is_pay 1) and not yet uploaded
     * (has_upload 0). The dialog cannot be dismissed with back, and choosing later finishes the
     * activity.
     */
    protected void promptUpload(EvidenceDetail data, Context context) {
        if(data.getIs_pay() == 1 && data.getHas_upload() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setTitle("提示");
            builder.setMessage("是否现在上传本地证据？");
            builder.setPositiveButton("现在上传", (dialog, which) -> {
                startUpload();
            });
            builder.setNegativeButton("以后上传", (dialog, which) -> {
                finish();
            });
            builder.show();
        } else if(data.getIs_pay() == 0) {
            data.getHas_upload();
        }
    }

    /**
     * Copies the thumbnail's drawable into the shared zoom view and calls update so the attacher
     * recomputes its scale for the new image.
     */
    protected void showZoomImage(ImageView imageView) {
        photoView.setImageDrawable(imageView.getDrawable());
        photoViewAttacher.update();
        zoomDialog.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        String msg = "takeSuccess：" + result.getImage().getCompressPath();
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means the system permission prompt is pending, so the call is saved for
        // onRequestPermissionsResult; other results go straight back to the proxy.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * The upload's cancellation signal reads this on each check; setting it to true aborts the
     * current transfer.
     */
    protected boolean cancelled = false;
    void uploadFile(UploadToken data, String path) {
        // Creates a new manager for each upload, with chunks of 128 * 1024 = 131072 bytes.
        UploadManager uploadManager = new UploadManager(RetrofitClient.uploadConfig().chunkSize(128 * 1024).build());
        File f = new File(path);
        // A missing local file ends the chain here and closes the progress dialog.
        if(!f.exists()) {
            uploadProgressDialog.dismiss();
            showToast("文件不存在");
            return;
        }
        // The storage key is a random prefix plus the file name, so files that share a name get
        // different keys.
        String key = UUID.randomUUID().toString() + "_" + f.getName();
        uploadManager.put(f, key, data.getToken(),
            (key1, info, res) -> {
                if(info != null && info.isOK()) {
                    // The domain and key are joined with no separator, so the domain value must
                    // already end in one.
                    String url = data.getDomain() + key;

                    Request request = new Request();
                    request.put("path", path);
                    request.put("url", url);
                    request.put("hash_sn", hashSn);
                    // Sends the local path, the public URL and hashSn to the server;
                    // PhotoUploadCallback handles the reply on the main thread.
                    RemoteApi.confirmEvidenceUpload(request.getRequest())
                        .compose(RxTransformers.ioToMainForActivity(this))
                        .subscribe(new PhotoUploadCallback(this));
                } else {
                    uploadProgressDialog.dismiss();
                    showToast("上传失败，请稍后重试!" + info.error);
                }
            }, new UploadOptions(null, null, false,
                (key2, percent) ->  AsyncRun.runInMain(()-> {
                    CompletedView completedView = uploadProgressDialog.findViewById(R.id.task_view);
                    completedView.setProgress((int) (percent * 100)); }),
                () -> cancelled));
    }

    /**
     * Requests a fresh upload token for each file and passes it with the path to uploadFile. On
     * either error path the dialog is closed and the 1-based item number is shown.
     */
    void fetchUploadToken(String path) {
        ApiClient.getWorksToken(new Request().getRequest())
            .compose(RxTransformers.ioToMainForActivity(this))
            .subscribe(new ApiSubscriber<ApiResponse<UploadToken>>() {
            @Override
            public void onSuccess(ApiResponse<UploadToken> v) {
                if(v.isSuccess()) {
                    uploadFile(v.getData(), path);
                } else {
                    uploadProgressDialog.dismiss();
                    showToast("获取第" + (currentIndex + 1) + "个证据token出错" + v.getMessage());
                }
            }

            @Override
            public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                uploadProgressDialog.dismiss();
                showToast("获取第" + (currentIndex + 1) + "个证据token出错" + errorInfo.message);
            }
        });
    }
}
