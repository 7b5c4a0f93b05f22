/*
 * Shows one evidence record and lets the user pay for it, view its media and download its files.
 * loadData reads the record id from the "DATA" intent extra, and loadEvidDetail fetches the record
 * and hands it to showDetail. showDetail fills the text views and shows one media view chosen by
 * mediaType. It also sets the pay tag, the download buttons and the apply button. Paying is two
 * requests: tapping the unpaid tag loads pay options into payDialog, and its submit button calls
 * pay, which reloads the record on success. Video auto-fullscreen relies on an accelerometer
 * listener registered in onResume and removed in onPause or on back press.
 */
package com.welrobex.ezl.ui.works.evid;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.MoneyAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.works.ApplyListData;
import com.welrobex.ezl.model.works.PayRecord;
import com.welrobex.ezl.ui.ImageViewerActivity;
import com.welrobex.ezl.ui.PDFViewerActivity;
import com.welrobex.ezl.ui.works.FundsEmptyActivity;
import com.welrobex.ezl.ui.works.ReqEvidActivity;
import com.welrobex.ezl.utils.AppConstants;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.FileUtils;
import com.welrobex.ezl.utils.ImageLoadUtils;
import com.welrobex.ezl.utils.StringUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;

import rx.schedulers.Schedulers;

/**
 * @ content  证据详情
 **/
public class EvidDetailActivity extends BaseActivity {

    /**
     * Used only for mediaType 1; tapping it opens ImageViewerActivity with a one-item list holding
     * the file URL.
     */
    @BindView(R.id.iv_image)
    ImageView iv_iamge;

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.item_address)
    TextView item_address;
    @BindView(R.id.txt_worksno)
    TextView txt_worksno;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_state)
    TextView txt_state;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_cert_state)
    TextView txt_cert_state;
    @BindView(R.id.ll_cert)
    View ll_cert;

    @BindView(R.id.item_certificate)
    View item_certificate;
    @BindView(R.id.item_maintain)
    View item_maintain;
    @BindView(R.id.goapply)
    View goapply;

    /**
     * Container shown only for audio items; its click handler drives mediaPlayer through the three
     * flags below.
     */
    @BindView(R.id.voice)
    View voice;
    /**
     * Shown only for mediaType 2; the static JCVideoPlayer calls in the lifecycle methods release
     * or back out of its playback.
     */
    @BindView(R.id.video)
    JCVideoPlayerStandard mJcVideoPlayerStandard;


    /**
     * Read from the intent in loadData; sent as ev_id by loadEvidDetail and pay, and forwarded to
     * ReqEvidActivity.
     */
    private String evId;


    //音频播放
    MediaPlayer mediaPlayer;
    /**
     * Set by playVoice before preparation finishes and cleared by the completion listener; the
     * voice tap uses it to choose between pausing and replaying.
     */
    boolean isPlaying = false;
    /**
     * True when the next tap must load the URL through playVoice; playVoice clears it, and it
     * becomes true again only on IOException or when a new audio item is shown.
     */
    boolean canStart = true;
    /**
     * Set in the prepared callback; the voice tap checks it before resuming, because MediaPlayer
     * may not start until preparation has finished.
     */
    boolean isPrepared = false;

    //图片查看
    ArrayList<String> imageList = null;

    /**
     * "0" means no pay option chosen; the submit handler resets it on each tap, and pay refuses
     * it.
     */
    private String payId = "0";

    /**
     * These dialog views are looked up in setupPayDialog and stay null until that runs for an
     * unpaid record.
     */
    private TextView sizeText;
    private XRecyclerView recyclerView;
    private View closeView;
    private CheckBox scoreCheckBox;
    private Button submitButton;

    /**
     * Replaced each time the pay-option request succeeds; the submit handler reads the selected
     * flag of its items.
     */
    MoneyAdapter adapter;

    /**
     * Rebuilt each time showDetail handles an unpaid record, so the view fields above always point
     * into the latest dialog.
     */
    private Dialog payDialog;

    /**
     * Builds a non-cancelable dialog at 95% of the display width (a 1080 px display gives 1026),
     * caches its child views and wires close and submit. It must run before the pay-tag handler
     * fills recyclerView and shows the dialog.
     */
    private void setupPayDialog() {

        payDialog = new Dialog(this, R.style.ScsDialog);
        payDialog.setCancelable(false);
        payDialog.setContentView(R.layout.dialog_savelimit_layout);
        Window dialogWindow = payDialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.95);
        dialogWindow.setAttributes(p);
        sizeText = payDialog.findViewById(R.id.dg_title);
        recyclerView = payDialog.findViewById(R.id.xrv);
        closeView = payDialog.findViewById(R.id.iv_close);
        scoreCheckBox = payDialog.findViewById(R.id.cb_score);
        submitButton = payDialog.findViewById(R.id.dg_submit);

        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                payDialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                // Reset before scanning so an earlier choice is not reused; if several items are
                // marked selected, the last one in the list wins.
                payId = "0";
                if (adapter != null && adapter.getItems().size() > 0) {
                    for (PayRecord.PayDetail model : adapter.getItems()) {
                        if (model.selected) {
                            payId = model.getPayId();
                        }
                    }
                }

                if ("0".equals(payId)) {
                    showToast("请选择需要保存到年限");
                    return;
                }

                pay(payId, evId);
            }
        });
    }

    /**
     * Posts ev_id and passes the returned detail to showDetail, or shows the server or network
     * message. It runs from loadData, after a successful payment and when ReqEvidActivity returns
     * RESULT_OK.
     */
    private void loadEvidDetail() {
        Request request = new Request();
        request.put("ev_id", evId);
        RemoteApi.getEvidenceDetail(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<ApplyListData>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApplyListData> model) {
                        if (model.isSuccess()) {
                            showDetail(model.getData().getDetail());
                        } else {
                            showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                        showToast(errorInfo.message);

                    }
                });
    }

    /**
     * Non-http or empty URLs are ignored and leave canStart true. reset() returns the player to
     * idle so a new data source can be set. prepareAsync returns at once, and the prepared
     * callback set in showDetail starts playback.
     */
    private void playVoice(String url) {
        if (StringUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }

        canStart = false;
        try {
            mediaPlayer.reset();
            isPrepared = false;
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();

            // Set before preparation completes, so a tap during preparation takes the isPlaying
            // branch; there isPrepared is false and the tap does nothing.
            isPlaying = true;
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlaying = false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // Restored so the next tap tries to load the URL again.
            canStart = true;
        }
    }


    /****************传感器*****************/
    SensorManager sensorManager;
    //建立传感器监听
    JCVideoPlayer.JCAutoFullscreenListener sensorListener;


    @Override
    public int getLayoutId() {
        return R.layout.activity_evid_detail;
    }

    /**
     * Without an intent nothing is loaded; otherwise the sensor objects used by onResume and
     * onPause are created and the first fetch starts.
     */
    @Override
    public void loadData() {
        setTitle("证据详情");
        if (getIntent() == null) {
            return;
        }
        evId = getIntent().getStringExtra("DATA");
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new JCVideoPlayer.JCAutoFullscreenListener();
        loadEvidDetail();
    }


    /**
     * Each media case calls this first, then shows only its own view.
     */
    void hideMediaViews() {
        iv_iamge.setVisibility(View.GONE);

        voice.setVisibility(View.GONE);

        mJcVideoPlayerStandard.setVisibility(View.GONE);
    }


    /**
     * Frees the audio player whenever the activity finishes, not only through the back button.
     */
    @Override
    public void finish() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        super.finish();
    }

    /**
     * Request code 20 is the one passed when opening ReqEvidActivity from goapply; only RESULT_OK
     * reloads the record.
     */
    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);

        if (i1 == RESULT_OK) {
            switch (i) {
                case 20:
                    loadEvidDetail();
            }
        }
    }

    /**
     * If JCVideoPlayer.backPress() returns true, the back press stops here. The listener is not unregistered and the
     * player is not released.
     */
    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        // Stops auto-fullscreen and frees video and audio before the activity closes.
        sensorManager.unregisterListener(sensorListener);
        JCVideoPlayer.releaseAllVideos();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        super.onBackPressed();
    }

    /**
     * Pausing stops the sensor so auto-fullscreen reacts only while the screen is visible, and
     * frees any playing video.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorListener);
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Registers the accelerometer each time the activity becomes visible, pairing with the
     * unregister in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    //支付
    private void pay(String payId, String id) {
        // Guards against a missing selection or record id even though the submit handler already
        // checks payId.
        if ("0".equals(payId) || id == null) {
            showToast("请稍后再试");
            return;
        }

        Request request = new Request();
        request.put("ev_id", id);
        request.put("payid", payId);
        // Sends 1 when the user opts to deduct points, else 0.
        request.put("score", scoreCheckBox.isChecked() ? 1 : 0);
        RemoteApi.payEvidence(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> model) {
                        // Reloading makes showDetail redraw the tag as paid; the dialog is then
                        // closed.
                        if (model.isSuccess()) {
                            loadEvidDetail();
                            showToast("支付成功");
                            payDialog.dismiss();
                        } else if (model.getCode() == 2048) {
                            navigateTo(FundsEmptyActivity.class);
                        } else {
                            showToast(model.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                        showToast(errorInfo.message);
                    }
                });
    }

    /**
     * Null detail leaves the screen unchanged. Each call rebinds every click handler, so a reload
     * after payment or after applying replaces the old ones.
     */
    private void showDetail(final ApplyListData.ApplyItem detail) {
        if (detail == null) {
            return;
        }

        txt_title.setText(detail.title);
        txt_content.setText(detail.content);
        txt_time.setText(detail.time);
        txt_worksno.setText("侵权编号：" + detail.worksNo);

        // mediaType is parsed as an integer: 1 image, 2 video, 3 audio, 4 hides all media views;
        // other values leave the views as they are.
        if (!StringUtils.isEmpty(detail.mediaType)) {
            switch (Integer.valueOf(detail.mediaType)) {
                case 1://image
                    hideMediaViews();
                    iv_iamge.setVisibility(View.VISIBLE);
                    ImageLoadUtils.showImg(iv_iamge, detail.fileUrl);

                    iv_iamge.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View v) {
                            // One list is reused across taps and cleared so it always holds
                            // exactly the current file URL.
                            if (imageList == null) {
                                imageList = new ArrayList<String>();
                            }
                            imageList.clear();
                            imageList.add(detail.fileUrl);
                            Intent intent = new Intent(EvidDetailActivity.this, ImageViewerActivity.class);
                            intent.putExtra("DATA", imageList);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    });
                    break;
                case 2://video
                    hideMediaViews();
                    mJcVideoPlayerStandard.setVisibility(View.VISIBLE);
                    // Mode 0 with the record title as caption; loop makes the video restart when
                    // it ends.
                    mJcVideoPlayerStandard.setUp(detail.fileUrl, 0, detail.title);
                    mJcVideoPlayerStandard.loop = true;

                    break;
                case 3://audio
                    hideMediaViews();
                    voice.setVisibility(View.VISIBLE);
                    // A fresh player is created every time an audio item is shown, and the old one
                    // released; the first tap prepares it again. Its prepared callback starts
                    // playback at once.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    // Reset so the first tap on the new item goes through playVoice.
                    canStart = true;
                    isPlaying = false;
                    isPrepared = false;
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            isPrepared = true;
                            // Uses the field rather than mp, which here is the same player created
                            // just above.
                            mediaPlayer.start();
                        }
                    });
                    voice.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View v) {
                            // First tap loads and plays; while isPlaying is set, taps toggle pause
                            // and resume; after completion isPlaying is false, so a tap restarts
                            // from the beginning.
                            if (canStart) {
                                playVoice(detail.fileUrl);
                            } else if (isPlaying) {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                } else if (isPrepared) {
                                    mediaPlayer.start();
                                }
                            } else {
                                mediaPlayer.start();
                            }
                        }
                    });
                    break;
                case 4:
                    hideMediaViews();
                    break;
            }
        }

        // payState "1" shows a green paid tag with no click action and reveals the certificate
        // row; any other value shows a red pay tag and rebuilds the dialog.
        if (!StringUtils.isEmpty(detail.payState) && Integer.valueOf(detail.payState) == 1) {
            txt_state.setVisibility(View.VISIBLE);
            txt_state.setText("已支付");
            txt_state.setBackgroundResource(R.drawable.tag_green_bg);
            txt_state.setOnClickListener(null);
            ll_cert.setVisibility(View.VISIBLE);
        } else {
            setupPayDialog();

            txt_state.setVisibility(View.VISIBLE);
            txt_state.setText("立即支付");
            txt_state.setBackgroundResource(R.drawable.tag_red_bg);
            txt_state.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    // Uses the id from the returned detail rather than the evId field.
                    Request request = new Request();
                    request.put("ev_id", detail.evId);

                    showProgressDialog();
                    RemoteApi.getEvidencePay(request.getRequest())
                            .subscribeOn(Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ApiSubscriber<ApiResponse<PayRecord>>() {
                                @Override
                                public void onSuccess(ApiResponse<PayRecord> res) {
                                    dismissProgressDialog();

                                    if (res.isSuccess()) {
                                        LinearLayoutManager manager = new LinearLayoutManager(EvidDetailActivity.this);
                                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                                        // The list is reconfigured on each successful fetch
                                        // because the dialog and adapter are rebuilt.
                                        recyclerView.setLayoutManager(manager);
                                        recyclerView.setPullRefreshEnabled(false);
                                        recyclerView.setLoadingMoreEnabled(false);

                                        recyclerView.setNestedScrollingEnabled(false);
                                        recyclerView.setHasFixedSize(false);

                                        adapter = new MoneyAdapter();
                                        adapter.setItems(res.getData().getPayList());
                                        recyclerView.setAdapter(adapter);

                                        // Size text is shown only for digit-only values: the value
                                        // is divided by 1024 and rounded half up to two decimals,
                                        // so "1536" shows 1.50 before the M suffix.
                                        if (!StringUtils.isEmpty(res.getData().getFileSize()) && StringUtils.isDigitsOnly(res.getData().getFileSize())) {
                                            sizeText.setText(Html.fromHtml("你上传的作品文件大小为：<font color='#f7b94c'>" + new BigDecimal(res.getData().getFileSize()).divide(new BigDecimal(1024), 2, BigDecimal.ROUND_HALF_UP) + "</font>M"));
                                        }

                                        // remark is parsed as an integer; when above zero the
                                        // checkbox text shows it with memo, otherwise the checkbox
                                        // is hidden.
                                        if (!StringUtils.isEmpty(res.getData().getRemark()) && Integer.valueOf(res.getData().getRemark()) > 0) {
                                            scoreCheckBox.setText("您当前有积分" + res.getData().getRemark() + "，可抵扣" + res.getData().getMemo() + "元");
                                        } else {
                                            scoreCheckBox.setVisibility(View.GONE);
                                        }

                                        payDialog.show();
                                    } else {
                                        showToast(res.getMessage());
                                        dismissProgressDialog();
                                    }

                                }

                                @Override
                                public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                                    showToast(errorInfo.message);
                                    dismissProgressDialog();
                                }
                            });
                }
            });
        }

        // Empty certUrl shows an in-progress toast. The first tap downloads the file into
        // DOWNLOAD_DIR under the app root, named by downloadName, then opens PDFViewerActivity on
        // it. Later taps open the saved path directly.
        item_maintain.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (StringUtils.isEmpty(detail.certUrl)) {
                    showToast("正在出证中");
                    return;
                }

                // URLs that are not http or have no dot are ignored without any message.
                if (detail.certUrl.startsWith("http") && detail.certUrl.contains(".")) {

                    if (pdfDownloaded) {
                        Intent intent = new Intent(EvidDetailActivity.this, PDFViewerActivity.class);
                        intent.putExtra("DATA", pdfPath);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } else {
                        showToast("开始下载...");

                        ApiClient.fetchUrl(detail.certUrl)
                                .compose(RxTransformers.ioToMainForActivity(EvidDetailActivity.this))
                                .subscribe(new ApiSubscriber<okhttp3.ResponseBody>() {
                                    @Override
                                    public void onSuccess(okhttp3.ResponseBody response) {
                                        byte[] contentBytes = FileUtils.readStreamBytes(response.byteStream());
                                        String filename = FileUtils.downloadName(detail.certUrl);


                                        /**创建下载目录**/
                                        FileUtils.getOrCreateDir(EvidDetailActivity.this, AppConstants.DOWNLOAD_DIR);
                                        String path = FileUtils.getRootPath(EvidDetailActivity.this) + File.separator + AppConstants.DOWNLOAD_DIR + File.separator + filename;
                                        FileUtils.writeBytes(contentBytes, path);

                                        showToast("文件已保存" + path);
                                        // Cached here so later taps skip the download.
                                        pdfDownloaded = true;
                                        pdfPath = path;

                                        Intent intent2 = new Intent(EvidDetailActivity.this, PDFViewerActivity.class);
                                        intent2.putExtra("DATA", pdfPath);
                                        startActivity(intent2);
                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                                    }

                                    @Override
                                    public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                                        showToast(errorInfo.message);
                                    }
                                });
                    }
                }
            }
        });

        // Downloads fileUrl into the same directory but only reports the saved path; it opens no
        // viewer and keeps no cache flag, so each tap downloads again.
        item_certificate.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (detail.fileUrl.startsWith("http") && detail.fileUrl.contains(".")) {

                    showToast("开始下载...");

                    ApiClient.fetchUrl(detail.fileUrl)
                            .compose(RxTransformers.ioToMainForActivity(EvidDetailActivity.this))
                            .subscribe(new ApiSubscriber<okhttp3.ResponseBody>() {
                                @Override
                                public void onSuccess(okhttp3.ResponseBody response) {
                                    byte[] contentBytes = FileUtils.readStreamBytes(response.byteStream());

                                    String filename = FileUtils.downloadName(detail.fileUrl);

                                    /**创建下载目录**/
                                    FileUtils.getOrCreateDir(EvidDetailActivity.this, AppConstants.DOWNLOAD_DIR);
                                    String path = FileUtils.getRootPath(EvidDetailActivity.this) + File.separator + AppConstants.DOWNLOAD_DIR + File.separator + filename;
                                    FileUtils.writeBytes(contentBytes, path);

                                    showToast("文件已保存" + path);
                                }

                                @Override
                                public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                                    showToast(errorInfo.message);
                                }
                            });
                }
            }
        });

        txt_cert_state.setText(detail.certState);

        // Cleared first so a reload whose applyState is no longer 1 leaves goapply without a
        // handler.
        goapply.setOnClickListener(null);
        if (Integer.valueOf(detail.applyState) == 1) {
            goapply.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    Intent intent = new Intent(EvidDetailActivity.this, ReqEvidActivity.class);
                    intent.putExtra("DATA", evId);
                    // Code 20 is matched in onActivityResult to reload the record.
                    startActivityForResult(intent, 20);
                }
            });
        }


    }


    /**
     * Set after the first successful certificate download; loadEvidDetail does not reset them, so
     * later taps reuse the saved file.
     */
    boolean pdfDownloaded = false;
    String pdfPath = null;
}
