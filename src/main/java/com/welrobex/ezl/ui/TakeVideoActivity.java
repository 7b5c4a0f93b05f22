/*
 * Records a video, or reopens an evidence record passed in the intent, plays it back and submits
 * it as paid evidence. With no "evidence" extra, loadData asks for camera, storage and audio
 * permissions, launches the recorder and plays the path it returns. With the extra, it fetches the
 * record, restores location, duration and title, and checks that the local file still exists.
 * submitEvidence hashes the file, posts a JSON file list and then shows a pay dialog or a
 * low-balance dialog from the returned cost and balance. Paying consumes the order by hashSn
 * through inherited fields shared with PhotoActivity.
 */
package com.welrobex.ezl.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.CostRecord;
import com.welrobex.ezl.model.FileRecord;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.works.EFile;
import com.welrobex.ezl.model.works.EvidenceDetail;
import com.welrobex.ezl.ui.usercenter.balance.RechargeActivity;
import com.welrobex.ezl.ui.works.FundsEmptyActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.FileUtils;
import com.welrobex.ezl.video.MediaRecorderActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakeVideoActivity extends PhotoActivity {

    /**
     * Not bound from the layout. playVideo creates a new player on each call, and only the most
     * recent one is kept here.
     */
    VideoView videoPlayer;
    @BindView(R.id.video_box)
    LinearLayout videoBox;
    MediaController mediaController;

    @BindView(R.id.btn_done)
    Button btnDone;
    /**
     * Comes from the recorder result or from the first file of a fetched record. submitEvidence
     * reads it. It is left empty when the recorder returns no path.
     */
    String videoPath;

    Dialog payDialog;
    Dialog balanceDialog;
    TextView fileSizeText;
    TextView costText;
    TextView moneyText;
    Button payButton;
    TextView notEnoughFileSizeText;
    TextView notEnoughCostText;
    TextView notEnoughMoneyText;
    Button rechargeButton;

    /**
     * Cost returned by createEvidence. While it is still 0, no order exists and the pay button
     * ignores taps.
     */
    int coinCost = 0;
    /**
     * Length in whole seconds, sent as duration. It comes from the player or from the fetched
     * record.
     */
    int duration = 0;
    /**
     * Sent unchanged as file_type by submitEvidence.
     */
    int fileType = 2;
    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;
    @BindView(R.id.et_title)
    EditText etTitle;

    private EvidenceDetail evidenceDetail;

    /**
     * Sent as is_pay. It stays 0 for a fresh recording and becomes 1 when an existing record is
     * reopened.
     */
    private int payRequired = 0;

    private void readEvidenceFromIntent() {
        // Leaves evidenceDetail null when the extra is absent, and loadData then takes the
        // recording path.
        evidenceDetail = (EvidenceDetail) getIntent().getSerializableExtra("evidence");
    }

    /**
     * Each call adds another VideoView to videoBox, MATCH_PARENT wide and WRAP_CONTENT high.
     */
    private void playVideo(String videoPath) {
        videoPlayer = new VideoView(this);
        videoBox.addView(videoPlayer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mediaController = new MediaController(this);
        videoPlayer.setVideoPath(videoPath);
        videoPlayer.setMediaController(mediaController);

        // 开始播放视频
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoPlayer.start();
                // This thread loops without sleeping while the video plays and pauses it once the
                // position reaches 100 ms, so playback stops just after it starts. The loop ends
                // once playing stops, so if the user resumes, the video then plays on.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while(videoPlayer.isPlaying()) {
                            if(videoPlayer.getCurrentPosition() >= 100) {
                                videoPlayer.pause();
                            }
                        }
                    }
                }).start();
                // Integer division drops the fraction: a 4,700 ms clip gives 4.
                duration = videoPlayer.getDuration() / 1000;
            }
        });
    }

    /**
     * The order of work matters here: the click handlers and both dialogs are set up before the
     * branch that either fetches an existing record or launches the recorder.
     */
    @Override
    public void loadData() {
        setTitle("视频取证");
        readEvidenceFromIntent();

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only checks for empty strings; submitEvidence also rejects "0"
                // coordinates.
                if (!latitude.equals("") && !longitude.equals("")) {
                    submitEvidence();
                } else {
                    showToast("无法获取定位");
                }
            }
        });

        // Both dialogs and their text views are built once here; submitEvidence fills them,
        // so it relies on loadData having run first.
        payDialog = new Dialog(this, R.style.ScsDialog);
        payDialog.setCancelable(true);
        payDialog.setContentView(R.layout.dialog_pay_confirm);

        // The close icon only hides the dialog. coinCost and hashSn are kept, so tapping Done
        // again creates a new order.
        payDialog.findViewById(R.id.iv_confirm_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                payDialog.dismiss();
            }
        });

        balanceDialog = new Dialog(this, R.style.ScsDialog);
        balanceDialog.setCancelable(true);
        balanceDialog.setContentView(R.layout.dialog_not_enough_balance);

        balanceDialog.findViewById(R.id.btn_not_enough_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                balanceDialog.dismiss();
            }
        });

        // Opening the recharge screen also finishes this activity, so the recorded video and the
        // pending order are dropped from this screen.
        balanceDialog.findViewById(R.id.btn_not_enought_recharge).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                balanceDialog.dismiss();
                navigateTo(RechargeActivity.class);
                finish();
            }
        });

        fileSizeText = payDialog.findViewById(R.id.txt_filesize);
        costText = payDialog.findViewById(R.id.txt_cost);
        moneyText = payDialog.findViewById(R.id.txt_money);
        payButton = payDialog.findViewById(R.id.btn_pay);

        notEnoughFileSizeText = balanceDialog.findViewById(R.id.txt_not_enough_filesize);
        notEnoughCostText = balanceDialog.findViewById(R.id.txt_not_enough_cost);
        notEnoughMoneyText = balanceDialog.findViewById(R.id.txt_not_enough_money);
        rechargeButton = balanceDialog.findViewById(R.id.btn_not_enought_recharge);

        payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                // coinCost is only set after createEvidence succeeds, so taps before any order
                // exists do nothing.
                if (coinCost == 0) {
                    return;
                }

                if (hashSn.equals("")) {
                    showToast("生成订单错误");
                    return;
                }

                Request request = new Request();
                request.put("hash_sn", hashSn);

                showProgressDialog();
                // The request runs on the IO scheduler, and its callbacks are delivered on the
                // main thread so they can touch the dialogs.
                RemoteApi.consumeEvidence(request.getRequest())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                            @Override
                            public void onSuccess(ApiResponse<EmptyData> response) {
                                dismissProgressDialog();

                                if (response.isSuccess()) {

                                    payDialog.dismiss();
                                    // Posts the same EVENT_4, with no payload, that submitEvidence
                                    // posts after creating the order.
                                    eventManager.post("EVENT_4", null);

                                    // These counters are shared with PhotoUploadCallback.
                                    // Resetting them here means any upload run started after
                                    // payment begins at the first item with no successes counted.
                                    currentIndex = 0;
                                    pendingCount = 0;

                                    showPaySuccessDialog();
                                }
                                else if (response.getCode() == 2048) {

                                    navigateTo(FundsEmptyActivity.class);
                                }
                                else {
                                    showToast(response.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(ErrorHelper.ErrorInfo error) {

                                dismissProgressDialog();
                                showToast(error.message);
                            }
                        });
            }
        });

        // Whether the intent carried a record decides between reopening existing evidence and
        // recording new evidence.
        if (evidenceDetail != null) {

            // The existing order number is reused, and is_pay is sent as 1 for this record.
            hashSn = evidenceDetail.getHash_sn();
            payRequired = 1;

            llButtons.setVisibility(View.GONE);

            Request request = new Request();
            request.put("hash_sn", evidenceDetail.getHash_sn());

            showProgressDialog();
            RemoteApi.getEvidenceInfo(request)
                    .compose(RxTransformers.ioToMainForActivity(this))
                    .subscribe(new ApiSubscriber<ApiResponse<EvidenceDetail>>() {
                        @Override
                        public void onSuccess(ApiResponse<EvidenceDetail> response) {

                            dismissProgressDialog();

                            if (response.isSuccess()) {

                                final EvidenceDetail detail = response.getData();

                                // The location is split on a comma into longitude and then
                                // latitude, so "116.3,39.9" gives longitude "116.3" and latitude
                                // "39.9".
                                String[] localStrings = detail.getLocation().split(",");

                                longitude = localStrings[0];
                                latitude = localStrings[1];
                                duration = detail.getDuration();

                                // If the record has no title, its hash_sn is shown instead.
                                etTitle.setText(TextUtils.isEmpty(detail.getTitle()) ? detail.getHash_sn() : detail.getTitle());

                                List<EFile> eFiles = detail.getFiles();
                                if (eFiles != null && eFiles.size() > 0) {

                                    // Only the first file of the record is used as the video.
                                    EFile ePath = eFiles.get(0);
                                    videoPath = ePath.getLocation_path();

                                    // The file must still exist on this device. If it does not,
                                    // btnDone is hidden so submission cannot start.
                                    if (new File(videoPath).exists()) {
                                        playVideo(videoPath);

                                        // 生成证据列表
                                        FileRecord fileRecord = new FileRecord();
                                        fileRecord.setFileSize(new File(videoPath).length());
                                        fileRecord.setLocalPath(videoPath);
                                        // The fileHash field carries the file's SHA-256, which
                                        // submitEvidence sends as file_hash.
                                        fileRecord.setFileHash(FileUtils.getFileSha256(new File(videoPath)));

                                        // The list is replaced so it holds only this file before
                                        // promptUpload receives the record.
                                        evidenceList.clear();
                                        evidenceList.add(fileRecord);

                                        promptUpload(detail, TakeVideoActivity.this);
                                    }
                                    else {

                                        showToast("存储在本地的文件不存在，请重新取证");
                                        btnDone.setVisibility(View.GONE);
                                    }
                                }
                                else {
                                    showToast("获取本地证据出错");
                                    btnDone.setVisibility(View.GONE);
                                }
                            }
                            else {
                                showToast(response.getMessage());
                                btnDone.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(ErrorHelper.ErrorInfo error) {

                            dismissProgressDialog();
                            showToast(error.message);
                            btnDone.setVisibility(View.GONE);
                        }
                    });
        }
        else {
            startVideoRecorder();
        }
    }

    /**
     * Expects loadData to have built the dialogs and videoPath to name a readable file. It reports
     * in a toast and returns early when the location is missing.
     */
    public void submitEvidence () {

        // This rejects only empty strings or exactly "0", so a value such as "0.0" passes.
        if (TextUtils.isEmpty(longitude) || longitude.equals("0") || latitude.equals("0") || TextUtils.isEmpty(latitude)) {

            showToast("无法获取定位");
            return;
        }

        // 生成证据列表
        List<FileRecord> fileRecordList = new ArrayList<>();
        FileRecord fileRecord = new FileRecord();
        fileRecord.setFileSize(new File(videoPath).length());
        fileRecord.setLocalPath(videoPath);
        fileRecord.setFileHash(FileUtils.getFileSha256(new File(videoPath)));

        evidenceList.clear();
        evidenceList.add(fileRecord);

        fileRecordList.add(fileRecord);

        // 生成post字段
        long totalSize = 0;

        int iterator = 0;
        int count = fileRecordList.size();

        // Builds the JSON array by hand, with a comma after every element except the last. One
        // record gives [{"location_path":"…","file_size":N,"file_hash":"…"}].
        String json = "[";
        for (FileRecord image : fileRecordList) {
            iterator++;

            long imageSize = image.getFileSize();
            totalSize += imageSize;

            String single = "{\"location_path\":\"" + image.getLocalPath() + "\",\"file_size\":" + imageSize + ",\"file_hash\":\"" + image.getFileHash() + "\"}";
            if (iterator < count) {
                single += ",";
            }

            json += single;
        }

        json += "]";
        // Rounds bytes up to whole megabytes for display: 1,500,000 bytes is about 1.43, which
        // gives 2, while 0 bytes gives 0.
        int allSize = (int)Math.ceil((double)totalSize / 1024.0 / 1024.0);

        Request request = new Request();
        request.put("hash_sn", hashSn);
        request.put("file_type", fileType);
        request.put("lng", longitude);
        request.put("lat", latitude);
        // The server gets the exact byte count, while the dialogs show only the rounded megabytes.
        request.put("t_size", totalSize);
        request.put("json", json);
        request.put("duration", duration);
        request.put("is_pay", payRequired);
        request.put("title", etTitle.getText().toString());

        // Both dialogs get the size text because which one appears is decided only when the
        // response arrives.
        String message = "本次证据文件大小为" + allSize + "M";
        fileSizeText.setText(message);
        notEnoughFileSizeText.setText(message);

        showProgressDialog();
        RemoteApi.createEvidence(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<CostRecord>>() {
                    @Override
                    public void onSuccess(ApiResponse<CostRecord> response) {

                        dismissProgressDialog();

                        if (response.isSuccess()) {

                            // The pay button reads these. hashSn is replaced with the order number
                            // the server returns.
                            coinCost = response.getData().getCost();
                            // The balance is rounded down before comparing, so 12.9 becomes 12,
                            // and a cost of 13 opens the low-balance dialog.
                            int balance = (int)Math.floor(response.getData().getAmount());
                            hashSn = response.getData().getHashCn();

                            eventManager.post("EVENT_4", null);

                            // The comparison is strict: a balance equal to the cost goes to the
                            // pay dialog.
                            if (balance < coinCost) {

                                notEnoughCostText.setText("将消耗" + coinCost + "代币");
                                notEnoughMoneyText.setText(Html.fromHtml(balance + "E币"));

                                balanceDialog.show();
                            }
                            else {
                                costText.setText("将消耗" + coinCost + "代币");
                                moneyText.setText(Html.fromHtml(balance + "E币"));

                                payDialog.show();
                            }
                        }
                        else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {

                        dismissProgressDialog();
                        showToast(error.message);
                    }
                });
    }

    /**
     * RxPermissions emits one boolean that is true only when all three permissions are granted.
     */
    public void startVideoRecorder() {
        RxPermissions drxPermission = new RxPermissions(this);
        drxPermission.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(grant -> {
                    // On denial nothing happens, and the screen stays open with no video.
                    if (grant) {
                        // 802: 录制视频的请求码
                        startActivityForResult(new Intent(TakeVideoActivity.this, MediaRecorderActivity.class), 802);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 802 matches the request code used in startVideoRecorder.
        if (requestCode == 802) {

            // Reset first, so a cancelled recorder or a null intent leaves the path empty and the
            // activity finishes below.
            videoPath = "";
            if (data != null) {
                videoPath = data.getStringExtra(MediaRecorderActivity.EXTRA_PATH);
            }

            if (!TextUtils.isEmpty(videoPath)) {
                playVideo(videoPath);
            }
            else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the last player created by playVideo is referenced, and it is stopped only while it
        // is still playing.
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.stopPlayback();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_video;
    }
}
