/*
 * Records a WAV audio clip while showing a running timer, converts it to MP3 and registers it with
 * the server as evidence, which the user then pays for in tokens. Pressing Record asks for
 * permissions, creates a new file and recorder, and starts a TimerThread that wakes every 200 ms
 * and posts tick or timeout messages to TimerHandler on the main thread. Stop drops clips that are
 * too short, then convertAndUpload converts the file and uploadRecording sends its size, hash,
 * location and duration. The server's reply opens either the pay dialog or the not-enough-balance
 * dialog, both built by initPayDialogs. When started with an "evidence" extra, loadData instead
 * fetches that record, hides the recording controls and reuses its stored local file.
 */
package com.welrobex.ezl.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.welrobex.ezl.R;
import com.welrobex.ezl.ScsApplication;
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
import com.welrobex.ezl.utils.AppConstants;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.FileUtils;
import com.welrobex.ezl.utils.StringUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import omrecorder.AudioChunk;
import omrecorder.AudioSource;
import omrecorder.OmRecorder;
import omrecorder.PullTransport;
import omrecorder.Recorder;

import rx.schedulers.Schedulers;

public class RecordActivity extends PhotoActivity {
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.btn_pause)
    Button btnPause;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.btn_stop)
    Button btnStop;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.btn_play)
    Button btnPlay;
    Button payButton;
    Button rechargeButton;

    Recorder recorder;
    MediaPlayer mediaPlayer;
    Dialog payDialog;
    Dialog notEnoughBalanceDialog;
    TextView fileSizeText;
    TextView costText;
    TextView moneyText;
    TextView notEnoughFileSizeText;
    TextView notEnoughCostText;
    TextView notEnoughMoneyText;

    /**
     * Sent as is_pay; stays 0 for a new recording and is set to 1 in loadData when an existing
     * evidence record is reopened.
     */
    private int payFlag = 0;
    private EvidenceDetail evidenceDetail;
    private Handler timerHandler;
    private TimerThread timerThread;
    /**
     * Message codes shared by TimerThread and TimerHandler: the thread sends msgTick on every pass
     * and msgTimeout on each pass once the limit is reached, and the handler acts on those two.
     */
    private final int msgStart = 100;
    private final int msgTick = 101;
    private final int msgTimeout = 102;
    /**
     * Not the real start time: each pause shifts it forward by the pause length, so now minus
     * recordStartTime is the time actually recorded.
     */
    private long recordStartTime;
    private long pauseStartTime;
    /**
     * Holds the WAV path while recording, the MP3 path after a successful conversion, or the
     * stored path when an existing record is reopened.
     */
    private String filePath = null;
    private int fileType = 3;
    /**
     * 5000 ms is 5 s, the shortest clip kept; 7200000 ms is 2 hours, after which recording stops
     * by itself.
     */
    private int minDurationMillis = 5000;
    private int maxDurationMillis = 7200000;
    private boolean recording = false;
    private boolean paused = false;
    /**
     * Kept apart from the inherited showProgressDialog; showProgress creates it once and reuses
     * it, and dismissProgress closes only this one.
     */
    protected ProgressDialog convertProgressDialog;
    /**
     * Token cost quoted by createEvidence; while it is still 0 the pay button does nothing.
     */
    int coinCost = 0;

    /**
     * Refreshed from the clock on every tick, or taken from the server when a record is reopened;
     * sent as duration.
     */
    private int durationSeconds = 0;

    /**
     * Sizes and hashes the file at filePath and asks the server to create the evidence record. The
     * reply decides whether the pay dialog or the not-enough-balance dialog opens, so
     * initPayDialogs must have built both dialogs first.
     */
    private void uploadRecording() {
        // Only one file is recorded, but the loop is written for a list and joins the entries into
        // a JSON array by string concatenation, putting a comma after every entry except the last.
        // One file of 1048576 bytes gives
        // [{"location_path":"…","file_size":1048576,"file_hash":"…"}].
        List<FileRecord> fileRecords = new ArrayList<>();
        FileRecord fileRecord = new FileRecord();
        fileRecord.setFileSize(new File(filePath).length());
        fileRecord.setLocalPath(filePath);
        // The SHA-256 is kept in fileHash and sent below as file_hash.
        fileRecord.setFileHash(FileUtils.getFileSha256(new File(filePath)));
        // The inherited evidenceList is cleared first, so afterwards it holds only this recording.
        evidenceList.clear();
        evidenceList.add(fileRecord);
        fileRecords.add(fileRecord);
        int count = fileRecords.size();
        int current = 0;
        long totalSize = 0;
        String kvs = "[";
        for (FileRecord f : fileRecords) {
            current++;
            long fileSize = f.getFileSize();
            totalSize += fileSize;
            String props = "{\"location_path\":\"" + f.getLocalPath() + "\",\"file_size\":" + fileSize + ",\"file_hash\":\"" + f.getFileHash() + "\"}";

            if (current < count) {
                props += ",";
            }
            kvs += props;
        }

        kvs += "]";

        // Rounds up to whole megabytes: 1500000 bytes is about 1.43 MB and shows as 2M, and an
        // empty file shows 0M.
        int totalSizeMb = (int) Math.ceil(((double) totalSize) / 1024.0d / 1024.0d);

        Request req = new Request();
        req.put("hash_sn", hashSn);
        req.put("file_type", fileType);
        req.put("lng", longitude);
        req.put("lat", latitude);
        req.put("t_size", totalSize);
        req.put("json", kvs);
        req.put("duration", durationSeconds);
        req.put("is_pay", payFlag);
        req.put("title", etTitle.getText().toString());

        // The size text goes into both dialogs before the request is made, so whichever dialog the
        // reply opens already shows it.
        String strFilesize = "本次证据文件大小为" + totalSizeMb + "M";
        fileSizeText.setText(strFilesize);
        notEnoughFileSizeText.setText(strFilesize);

        showProgressDialog();
        RemoteApi.createEvidence(req.getRequest())
                .compose(RxTransformers.<ApiResponse<CostRecord>>ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<CostRecord>>() {
                    @Override
                    public void onSuccess(ApiResponse<CostRecord> costRecordApiResponse) {
                        RecordActivity.this.dismissProgressDialog();
                        if (costRecordApiResponse.isSuccess()) {
                            coinCost = costRecordApiResponse.getData().getCost();
                            // The balance is floored before it is compared, so an amount of 9.8
                            // against a cost of 10 counts as 9 and opens the not-enough-balance
                            // dialog. A balance equal to the cost opens the pay dialog.
                            int balanceInt = (int) Math.floor(costRecordApiResponse.getData().getAmount());
                            // The hash_sn returned here replaces the one sent, and the pay button
                            // later passes it to consumeEvidence.
                            hashSn = costRecordApiResponse.getData().getHashCn();
                            eventManager.post("EVENT_4", null);
                            if (balanceInt < coinCost) {
                                notEnoughCostText.setText("将消耗" + coinCost + "代币");
                                notEnoughMoneyText.setText(Html.fromHtml(balanceInt + "E币"));
                                notEnoughBalanceDialog.show();
                            } else {
                                costText.setText("将消耗" + coinCost + "代币");
                                moneyText.setText(Html.fromHtml(balanceInt + "E币"));
                                payDialog.show();
                            }

                        } else {
                            RecordActivity.this.showToast(costRecordApiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                        RecordActivity.this.dismissProgressDialog();
                        RecordActivity.this.showToast(errorInfo.message);
                    }
                });
    }

    /**
     * Measures against the pause-adjusted recordStartTime, so a 3 s clip still counts as too short
     * even with a long pause in the middle. Only the file is deleted; filePath keeps pointing at
     * it.
     */
    private void discardIfTooShort() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - recordStartTime < (long) minDurationMillis) {
            Toast.makeText(this, getResources().getString(R.string.zeffect_recordbutton_time_too_short), 0).show();
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * A non-null result switches loadData into reopen mode; null means a fresh recording.
     */
    private void readEvidenceFromIntent() {
        evidenceDetail = (EvidenceDetail) getIntent().getSerializableExtra("evidence");
    }

    /**
     * A new source is built for each recording, and startRecorder passes it straight to
     * PullTransport.
     */
    private AudioSource buildRecorderConfig() {
        return new AudioSource.Smart(1, 2, 16, 44100);
    }

    /**
     * A random UUID name gives every recording its own file in RECORD_DIR. Setting filePath here
     * is a side effect that discardIfTooShort, convertAndUpload and playback all depend on.
     */
    private File createOutputFile() {
        String uuid = UUID.randomUUID().toString();
        String audioName = uuid + ".wav";
        File file = FileUtils.getOrCreateFile(ScsApplication.getInstance(), AppConstants.RECORD_DIR, audioName);
        filePath = file.getAbsolutePath();
        return file;
    }

    /**
     * The empty chunk listener means audio goes only to the file. A new recorder replaces the old
     * one on each Record press and must exist before startRecording is called.
     */
    private void startRecorder() {
        PullTransport source = new PullTransport.Default(
                this.buildRecorderConfig(),
                new PullTransport.OnAudioChunkPulledListener() {
                    @Override
                    public void onAudioChunkPulled(AudioChunk audioChunk) {
                    }
                });

        recorder = OmRecorder.wav(source, this.createOutputFile());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void onDestroy() {
        // The timer thread is stopped first so its loop ends. Stopping an active recorder finishes
        // the WAV file, and the player is released so it does not keep holding audio resources.
        super.onDestroy();
        if (timerThread != null) {
            timerThread.stopThread();
            timerThread = null;
        }
        if (recording && recorder != null) {
            recorder.stopRecording();
            recording = false;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    @Override
    public void loadData() {
        // The converter is loaded here because convertAndUpload needs it later; both callbacks
        // ignore the result.
        AndroidAudioConverter.load(this, new ILoadCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess() {

            }
        });
        setTitle("录音取证");
        tvTimer.setText("00:00");
        timerHandler = new TimerHandler();
        // The handler, the intent data, the control bindings and both dialogs are all set up
        // before the reopen request below, whose callbacks use them.
        readEvidenceFromIntent();
        this.showIdleControls();
        this.initRecordControls();
        this.initPayDialogs();

        if (evidenceDetail != null) {
            // Reopen mode: the stored record is shown for payment only, so the recording buttons
            // and the timer are hidden.
            payFlag = 1;
            hashSn = evidenceDetail.getHash_sn();
            llButtons.setVisibility(View.GONE);
            tvTimer.setVisibility(View.GONE);
            Request req = new Request();
            req.put("hash_sn", evidenceDetail.getHash_sn());
            showProgressDialog();
            RemoteApi.getEvidenceInfo(req)
                    .compose(RxTransformers.<ApiResponse<EvidenceDetail>>ioToMainForActivity(this))
                    .subscribe(new ApiSubscriber<ApiResponse<EvidenceDetail>>() {

                        @Override
                        public void onSuccess(ApiResponse<EvidenceDetail> evidenceDetailApiResponse) {
                            dismissProgressDialog();
                            if (evidenceDetailApiResponse.isSuccess()) {
                                EvidenceDetail detail = evidenceDetailApiResponse.getData();
                                // The location arrives as "longitude,latitude"; the first part
                                // becomes longitude and the second latitude.
                                String[] coordinates = detail.getLocation().split(",");
                                longitude = coordinates[0];
                                latitude = coordinates[1];
                                durationSeconds = detail.getDuration();
                                // Falls back to showing the hash_sn when the stored title is
                                // empty.
                                etTitle.setText(TextUtils.isEmpty(detail.getTitle()) ? detail.getHash_sn() : detail.getTitle());
                                List<EFile> files = detail.getFiles();
                                // Only the first file of the record is used.
                                if (files != null && files.size() > 0) {
                                    EFile f = files.get(0);
                                    filePath = f.getLocation_path();
                                    File file = new File(filePath);
                                    if (file.exists()) {
                                        showPlayButton();
                                        // Rebuilds the FileRecord with the same size and SHA-256
                                        // steps as uploadRecording, then hands the record to the
                                        // inherited promptUpload.
                                        FileRecord fileRecord = new FileRecord();
                                        fileRecord.setFileSize(new File(filePath).length());
                                        fileRecord.setLocalPath(filePath);
                                        fileRecord.setFileHash(FileUtils.getFileSha256(new File(filePath)));
                                        evidenceList.clear();
                                        evidenceList.add(fileRecord);
                                        promptUpload(detail, RecordActivity.this);
                                    } else {
                                        showToast("存储在本地的文件不存在，请重新取证");
                                        btnPlay.setVisibility(View.GONE);
                                    }
                                } else {
                                    showToast("获取本地证据出错");
                                    btnPlay.setVisibility(View.GONE);
                                }
                            } else {
                                showToast(evidenceDetailApiResponse.getMessage());
                                btnPlay.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                            dismissProgressDialog();
                            btnPlay.setVisibility(View.GONE);
                            showToast(errorInfo.message);
                        }
                    });

        }
    }


    /**
     * Builds both dialogs once and keeps their text views in fields so uploadRecording can fill
     * them later. The recharge button closes the dialog, opens RechargeActivity and finishes this
     * activity.
     */
    public void initPayDialogs() {

        payDialog = new Dialog(this, R.style.ScsDialog);
        payDialog.setCancelable(true);
        payDialog.setContentView(R.layout.dialog_pay_confirm);
        View closeButton = payDialog.findViewById(R.id.iv_confirm_close);
        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                payDialog.dismiss();
            }
        });

        notEnoughBalanceDialog = new Dialog(this, R.style.ScsDialog);
        notEnoughBalanceDialog.setCancelable(true);
        notEnoughBalanceDialog.setContentView(R.layout.dialog_not_enough_balance);
        View notEnoughCancel = notEnoughBalanceDialog.findViewById(R.id.btn_not_enough_cancel);
        notEnoughCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                notEnoughBalanceDialog.dismiss();
            }
        });

        View notEnoughRecharge = notEnoughBalanceDialog.findViewById(R.id.btn_not_enought_recharge);
        notEnoughRecharge.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                notEnoughBalanceDialog.dismiss();
                navigateTo(RechargeActivity.class);
                finish();
            }
        });

        fileSizeText = payDialog.findViewById(R.id.txt_filesize);
        costText = payDialog.findViewById(R.id.txt_cost);
        moneyText = payDialog.findViewById(R.id.txt_money);

        payButton = payDialog.findViewById(R.id.btn_pay);

        notEnoughFileSizeText = notEnoughBalanceDialog.findViewById(R.id.txt_not_enough_filesize);
        notEnoughCostText = notEnoughBalanceDialog.findViewById(R.id.txt_not_enough_cost);
        notEnoughMoneyText = notEnoughBalanceDialog.findViewById(R.id.txt_not_enough_money);
        rechargeButton = notEnoughBalanceDialog.findViewById(R.id.btn_not_enought_recharge);

        // Pays for the record created by uploadRecording. It does nothing until a cost has been
        // quoted, and it refuses an empty hash_sn.
        payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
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
                // Sets its own schedulers instead of the activity transformer: the request runs on
                // the io scheduler and the result arrives on the main thread.
                RemoteApi.consumeEvidence(request.getRequest())
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                            @Override
                            public void onSuccess(ApiResponse<EmptyData> response) {
                                dismissProgressDialog();
                                // On success the payment event is posted, the inherited counters
                                // are reset and the success dialog is shown. A 2048 code opens
                                // FundsEmptyActivity instead of showing a toast.
                                if (response.isSuccess()) {
                                    payDialog.dismiss();
                                    eventManager.post("EVENT_4", null);
                                    currentIndex = 0;
                                    pendingCount = 0;
                                    showPaySuccessDialog();
                                } else {
                                    if (response.getCode() == 2048) {
                                        navigateTo(FundsEmptyActivity.class);
                                    } else {
                                        showToast(response.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                                dismissProgressDialog();
                                showToast(errorInfo.message);
                            }
                        });
            }
        });
    }

    public void initRecordControls() {
        // Permissions are requested on every press, and nothing happens if they are refused. When
        // granted, a new file and recorder are made, any playback is stopped, the play button is
        // hidden but keeps its space, the clock starts and a new TimerThread is started.
        btnRecord.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                new RxPermissions(RecordActivity.this)
                        .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                startRecorder();
                                btnPlay.setVisibility(View.INVISIBLE);
                                btnPlay.setBackground(getResources().getDrawable(
                                        android.R.drawable.ic_media_play));
                                if (mediaPlayer != null) {
                                    mediaPlayer.stop();
                                }
                                recorder.startRecording();
                                recording = true;
                                recordStartTime = System.currentTimeMillis();
                                showRecordingControls();
                                timerThread = new TimerThread();
                                timerThread.start();
                            }
                        });
            }
        });

        btnPause.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Stores when the pause began so that Continue or Stop can remove the paused span
                // from the elapsed time.
                recorder.pauseRecording();
                pauseStartTime = System.currentTimeMillis();

                showPausedControls();
                paused = true;
            }
        });

        btnContinue.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                recorder.resumeRecording();
                // Pushes the start forward by the pause length: started at 0 s, paused at 10 s and
                // resumed at 25 s gives a start of 15 s, so at 30 s the timer shows 00:15.
                recordStartTime += System.currentTimeMillis() - pauseStartTime;
                paused = false;
                showRecordingControls();
            }
        });

        btnStop.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The recorder is stopped first so the file is complete before it is
                // length-checked, deleted or converted.
                recorder.stopRecording();
                // Stopping while paused adds the open pause span too, so the too-short check sees
                // only the recorded time.
                if (paused) {
                    recordStartTime += System.currentTimeMillis() - pauseStartTime;
                }
                showIdleControls();
                recording = false;
                paused = false;
                // May delete the file. convertAndUpload then sees length 0 for a missing file
                // and skips conversion and upload.
                discardIfTooShort();
                if (timerThread != null) {
                    timerThread.stopThread();
                    timerThread = null;
                }
                convertAndUpload();
                showPlayButton();
            }
        });


        // Toggles playback. While playing it stops; otherwise it releases any old player, prepares
        // a new one asynchronously on filePath and starts it once prepared. A failure in setup
        // puts the play icon back and shows a toast.
        btnPlay.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    btnPlay.setBackground(getResources().getDrawable(
                            android.R.drawable.ic_media_play));
                } else {
                    btnPlay.setBackground(getResources().getDrawable(
                            android.R.drawable.ic_media_pause));
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(filePath);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                    } catch (Exception e) {
                        btnPlay.setBackground(getResources().getDrawable(
                                android.R.drawable.ic_media_play));
                        showToast("播放失败");
                    }
                }

            }
        });
    }

    public void convertAndUpload() {
        // A location that is empty or "0" in either coordinate stops here with a toast, before any
        // conversion.
        if (TextUtils.isEmpty(longitude) || longitude.equals("0") || latitude.equals("0") || TextUtils.isEmpty(latitude)) {
            showToast("无法获取定位");
        } else {
            // A missing file has length 0, so a clip deleted by discardIfTooShort ends here
            // without a message.
            if (filePath == null || new File(filePath).length() <= 0) {

            } else {
                showProgress("", "正在保存录音文件...");
                AndroidAudioConverter.with(this).setFile(new File(filePath)).setFormat(AudioFormat.MP3)
                        .setCallback(new IConvertCallback() {
                            @Override
                            public void onSuccess(File file) {
                                dismissProgress();
                                new File(filePath).delete();
                                filePath = file.toString();
                                uploadRecording();
                            }

                            @Override
                            public void onFailure(Exception e) {
                                dismissProgress();
                                showToast("保留录音文件失败");
                                e.printStackTrace();
                            }
                        })
                        .convert();
            }

        }
    }

    public void showPlayButton() {
        btnPlay.setVisibility(View.VISIBLE);
    }

    public void resetState() {

    }

    public void dismissProgress() {
        if (convertProgressDialog != null) {
            convertProgressDialog.dismiss();
        }
    }

    /**
     * Paused state: Continue and Stop are offered.
     */
    public void showPausedControls() {
        btnRecord.setVisibility(View.GONE);
        btnPause.setVisibility(View.GONE);
        btnContinue.setVisibility(View.VISIBLE);
        btnStop.setVisibility(View.VISIBLE);
    }

    /**
     * Only Pause is offered while recording, so the user stops by pausing first. The timeout path
     * calls btnStop.performClick, which runs the listener even though the button is hidden.
     */
    public void showRecordingControls() {
        btnRecord.setVisibility(View.GONE);
        btnPause.setVisibility(View.VISIBLE);
        btnContinue.setVisibility(View.GONE);
        btnStop.setVisibility(View.GONE);
    }

    /**
     * Idle state: only Record is offered.
     */
    public void showIdleControls() {
        btnRecord.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.GONE);
        btnContinue.setVisibility(View.GONE);
        btnStop.setVisibility(View.GONE);
    }


    public ProgressDialog showProgress(String title, String message) {
        // A theme of -1 selects the ProgressDialog constructor without a theme.
        return showProgress(title, message, -1);
    }

    public ProgressDialog showProgress(String title, String message, int theme) {
        // The dialog and its style are set up only on the first call, so a theme passed later has
        // no effect; each call updates the message and shows the dialog again.
        if (convertProgressDialog == null) {
            if (theme > 0)
                convertProgressDialog = new ProgressDialog(this, theme);
            else
                convertProgressDialog = new ProgressDialog(this);
            convertProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            convertProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            convertProgressDialog.setCanceledOnTouchOutside(false);
            convertProgressDialog.setIndeterminate(true);
        }
        if (!StringUtils.isEmpty(title)) {
            convertProgressDialog.setTitle(title);
        }
        convertProgressDialog.setMessage(message);
        convertProgressDialog.show();
        return convertProgressDialog;
    }

    /**
     * Created in loadData, it binds to the looper of the thread that creates it, so handleMessage
     * can update views.
     */
    class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgTick:
                    long currentTimeMillis = System.currentTimeMillis();
                    // 125000 ms gives 125 s, which is 2 min and 5 s and shows as "02:05". Minutes
                    // are zero-padded only below 10, so the two-hour limit shows as "120:00".
                    durationSeconds = (int) (currentTimeMillis - recordStartTime) / 1000;
                    int sec = durationSeconds % 60;
                    int min = durationSeconds / 60;

                    if (min < 10) {
                        if (sec < 10) {
                            tvTimer.setText("0" + min + ":" + "0" + sec);
                        } else {
                            tvTimer.setText("0" + min + ":" + sec);
                        }
                    } else {
                        if (sec < 10) {
                            tvTimer.setText(min + ":" + "0" + sec);
                        } else {
                            tvTimer.setText(min + ":" + sec);
                        }
                    }
                    break;
                case msgTimeout:
                    // On the two-hour limit recording stops as if Stop were pressed.
                    if (recording) {
                        btnStop.performClick();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 计时线程
     */
    private class TimerThread extends Thread {
        /**
         * volatile so that a stopThread call from the main thread is seen by this loop.
         */
        private volatile boolean running = true;


        public void stopThread() {
            this.running = false;
        }


        /**
         * Wakes about every 200 ms. An interrupt is only logged and the loop keeps going.
         */
        public void run() {
            while (running) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


                // Checking again after the sleep keeps a thread that was stopped during its sleep
                // from posting one more message.
                if (!this.running) {
                    break;
                }

                // While paused nothing is sent, so the label freezes and the limit is not checked.
                // After resuming, the shifted start lets the count carry on without a jump.
                if (recording && paused) {

                } else {
                    // Past the limit a timeout is sent on every pass until Stop ends the thread;
                    // the handler acts only while recording is true.
                    long recordDurationMillis = System.currentTimeMillis() - recordStartTime;
                    if (recordDurationMillis >= maxDurationMillis) {
                        timerHandler.sendEmptyMessage(msgTimeout);
                    }
                    timerHandler.sendEmptyMessage(msgTick);
                }
            }
        }
    }

}
