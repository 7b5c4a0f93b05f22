/*
 * Shows one submitted work for review and lets the reviewer pass or reject it. loadData reads the
 * work id from the launching intent, requests the detail and builds the rejection dialog.
 * showWorksDetail then fills the header texts, shows the one media view that matches the work
 * type, and shows the pass and reject buttons while the certification state is 0. Passing calls
 * submitCheck directly, rejecting goes through the reason dialog first, and a successful check
 * reloads the detail. Audio playback is tracked by flags shared between a click handler and
 * MediaPlayer callbacks, and an accelerometer listener for automatic fullscreen video is
 * registered on resume and removed on pause.
 */
package com.welrobex.ezl.ui.works;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.support.annotation.IdRes;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.works.WorksDetail;
import com.welrobex.ezl.ui.ImageViewerActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.FileUtils;
import com.welrobex.ezl.utils.ImageLoadUtils;
import com.welrobex.ezl.utils.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

public class WorksCheckDetailActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)ImageView iv_avatar;
    @BindView(R.id.txt_uname)TextView txt_uname;
    @BindView(R.id.item_nick)TextView item_nick;
    @BindView(R.id.iv_image)ImageView iv_iamge;
    @BindView(R.id.txt_title)TextView txt_title;
    @BindView(R.id.txt_category)TextView txt_category;
    @BindView(R.id.txt_worksno)TextView txt_worksno;
    @BindView(R.id.txt_time)TextView txt_time;
    @BindView(R.id.txt_content)TextView txt_content;
    @BindView(R.id.txtdesc)TextView txtdesc;
    @BindView(R.id.txt_pubdate)TextView txt_pubdate;

    @BindView(R.id.ll_cert)View ll_cert;

    @BindView(R.id.btn_access) View btn_access;
    @BindView(R.id.btn_unaccess) View btn_unaccess;

    @BindView(R.id.voice)View voice;

    @BindView(R.id.video) JCVideoPlayerStandard mJcVideoPlayerStandard;
    /**
     * Id of the work under review, taken from the "DATA" intent extra and sent as works_id in both
     * the detail and the check requests.
     */
    private String worksId;

    /**
     * Set when preparation is started and cleared by the completion callback; a paused player
     * keeps it true, so the click handler also checks isPlaying() before pausing.
     */
    boolean voicePlaying = false;
    // true until the voice has been prepared for the first time
    boolean voiceIdle = true;
    // true once the asynchronous preparation has completed
    boolean voicePrepared = false;
    /**
     * Created lazily only for audio works (type 3) and reused across detail reloads; it stays null
     * for other types, which is why the release calls check for null.
     */
    MediaPlayer mediaPlayer;
    /**
     * Listens to the accelerometer between onResume and onPause so the video player can switch to
     * fullscreen on device movement.
     */
    JCVideoPlayer.JCAutoFullscreenListener shakeListener;
    SensorManager sensorManager;

    /**
     * Holds just the single image URL handed to the image viewer; it is rebuilt on every tap.
     */
    ArrayList<String> imageUrls = null;

    private Dialog reasonDialog;
    private RadioGroup reasonGroup;
    private EditText otherReasonEdit;
    /**
     * Set from the selected radio button's text, or replaced by the typed text when the "其它"
     * option is submitted; it is only sent when rejecting.
     */
    private String checkReason;
    private Button submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_works_check_detail;
    }

    /**
     * Builds the rejection dialog once, from loadData, and keeps it in reasonDialog; the reject
     * button later only calls show(), so the listeners below stay attached across repeated
     * rejections.
     */
    private void showReasonDialog(){
        reasonDialog=new Dialog(WorksCheckDetailActivity.this,R.style.ScsDialog);
        reasonDialog.setCancelable(true);
        reasonDialog.setContentView(R.layout.dialog_check_reason_layout);
        Window window = reasonDialog.getWindow();
        Display d= getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Widens the dialog to 95% of the display width, for example 1080 px becomes (int) 1026.0
        // = 1026 px.
        p.width     = (int) (d.getWidth()*0.95);
        window.setAttributes(p);

        submitButton=reasonDialog.findViewById(R.id.dg_submit);
        reasonGroup=reasonDialog.findViewById(R.id.rg);
        otherReasonEdit=reasonDialog.findViewById(R.id.edit);

        reasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked id belongs to one of the dialog's radio buttons, so it is looked up
                // in the dialog rather than in the activity layout.
                RadioButton selectedButton=(AppCompatRadioButton)reasonDialog.findViewById(checkedId);
                checkReason=selectedButton.getText().toString();
                // Only the "其它" option needs free text, so the edit field is shown for it and
                // hidden for every fixed reason.
                if("其它".equals(checkReason)){
                    otherReasonEdit.setVisibility(View.VISIBLE);
                }else{
                    otherReasonEdit.setVisibility(View.GONE);
                }
            }
        });

        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                reasonDialog.dismiss();
                // The typed text is read at submit time, not when the option is chosen; choosing
                // "其它" and leaving the field empty gives an empty reason, which submitCheck then
                // leaves out of the request.
                if("其它".equals(checkReason)){
                    checkReason=otherReasonEdit.getText().toString();
                }
                submitCheck(false);
            }
        });

    }

    /**
     * Requests the review detail for worksId; delivery is switched to the main thread through the
     * activity-bound transformer, so showWorksDetail can touch views directly.
     */
    private void loadWorksDetail(){
        Request request = new Request();
        request.put("works_id",worksId);
        RemoteApi.getAssocCheckDetail(request.getRequest())
                .compose(RxTransformers.<ApiResponse<WorksDetail>>ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<WorksDetail>>() {
                    @Override
                    public void onSuccess(ApiResponse<WorksDetail> data) {
                        if(data.isSuccess()){
                            final WorksDetail.Info detail = data.getData().getInfo();
                            showWorksDetail(detail);
                        }else{
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                        showToast(errorInfo.message);
                    }
                });
    }

    /**
     * Sends the reviewer's decision for worksId; a successful result reloads the detail, which
     * redraws the page and hides the buttons again if the certification state has left 0.
     */
    private void submitCheck(final boolean pass){
        Request request = new Request();
        request.put("works_id",worksId);
        // 1 passes the check, 2 rejects it
        request.put("state",pass?1:2);

        // A reason accompanies only a rejection; passing never sends one, even if an earlier
        // dialog left checkReason set.
        if(!pass&&!StringUtils.isEmpty(checkReason)){
            request.put("reason",checkReason);
        }

        RemoteApi.handleAssocCheck(request.getRequest())
                .compose(RxTransformers.<ApiResponse<EmptyData>>ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> data) {
                        if(data.isSuccess()){
                            loadWorksDetail();
                            if(pass){
                                showToast("审核通过");
                            }else{
                                showToast("作品已驳回");
                            }

                        }else{
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                        showToast(errorInfo.message);
                    }
                });
    }

    /**
     * Starts the first playback of an audio URL; it only handles values starting with "http", and
     * any other non-empty value leaves every flag unchanged, so the next click comes back here.
     */
    private void playVoice(String url) {
        if (StringUtils.isEmpty(url))
            return;
        if (url.startsWith("http")) {

            // Cleared before preparing so that later clicks toggle pause and resume instead of
            // loading the source again.
            voiceIdle = false;

            try {

                // reset() returns the shared player to its idle state, which setDataSource
                // requires if it was used before.
                mediaPlayer.reset();

                mediaPlayer.setDataSource(url);

                // Preparation runs in the background; playback itself begins in the onPrepared
                // listener set in showWorksDetail, which also sets voicePrepared.
                mediaPlayer.prepareAsync();

                voicePlaying = true;

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        voicePlaying = false;
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
                // On a load error the idle flag is restored, so the next click tries to load the
                // audio again.
                voiceIdle = true;
                showToast("音频加载失败");
            }
        }
    }

    @Override
    public void loadData() {
        setTitle("作品审核");
        if (getIntent() == null) {
            return;
        }
        // The work id arrives as a string extra under "DATA"; everything below relies on it,
        // including the dialog submit.
        worksId = getIntent().getStringExtra("DATA");
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        shakeListener = new JCVideoPlayer.JCAutoFullscreenListener();

        loadWorksDetail();
        // Built here once, before any detail arrives, so reasonDialog already exists when the
        // reject button becomes visible.
        showReasonDialog();
    }

    /**
     * Hides all four media areas; each type branch then makes exactly the one view it uses
     * visible, so a reload with a different type leaves no stale view showing.
     */
    void hideMediaViews(){
        iv_iamge.setVisibility(View.GONE);
        voice.setVisibility(View.GONE);
        mJcVideoPlayerStandard.setVisibility(View.GONE);
        txtdesc.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        // Releases the audio player when the activity finishes by any route, not only through the
        // back key.
        if (mediaPlayer != null) mediaPlayer.release();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back key itself, the activity stays open and no
        // resources are released.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        // Listener removal, video release and audio release happen before super.onBackPressed(),
        // which closes the activity.
        sensorManager.unregisterListener(shakeListener);
        JCVideoPlayer.releaseAllVideos();
        if(mediaPlayer != null) mediaPlayer.release();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered on every pause to match the registration in onResume, so the accelerometer
        // is only read while this page is in front.
        sensorManager.unregisterListener(shakeListener);
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor defaulSesor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(shakeListener, defaulSesor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Fills the page from one detail record; it runs again after every successful check, so each
     * step sets or hides its views rather than assuming a fresh layout.
     */
    private void showWorksDetail(final WorksDetail.Info detail){
        if (detail==null) return;
        ImageLoadUtils.displayCircle(iv_avatar, detail.avatarUrl);
        item_nick.setText(detail.nickname);
        txt_title.setText(detail.title);
        txt_category.setText(detail.category);
        // txt_content is only made visible when there is text; an empty content leaves its
        // visibility as it already was.
        if(!StringUtils.isEmpty(detail.content)){
            txt_content.setVisibility(View.VISIBLE);
            txt_content.setText(detail.content);
        }
        // An empty publish date clears the label instead of showing the surrounding words with
        // nothing between them.
        txt_pubdate.setText(StringUtils.isEmpty(detail.pubDate)?"":"于"+detail.pubDate+"发表");
        txt_time.setText(detail.time);
        txt_worksno.setText("编号："+detail.worksNo);
        txt_uname.setText("著作权人名称："+detail.nickname);
        // type arrives as a string and is parsed to choose the media branch: 1 image, 2 video, 3
        // audio, 4 and 5 text loaded from fileUrl; any other value leaves every media view as it
        // was.
        int type= Integer.valueOf(detail.type);
        switch (type){
            case 1:{
                hideMediaViews();
                iv_iamge.setVisibility(View.VISIBLE);
                ImageLoadUtils.showImg(iv_iamge,detail.fileUrl);
                iv_iamge.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        if(imageUrls==null){
                            imageUrls = new ArrayList<>();
                        }
                        // Clearing before adding keeps the list at one entry no matter how many
                        // times the image is tapped.
                        imageUrls.clear();
                        imageUrls.add(detail.fileUrl);
                        Intent intent=new Intent(WorksCheckDetailActivity.this, ImageViewerActivity.class);
                        intent.putExtra("DATA", imageUrls);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                    }
                });
                break;
            }
            case 2:{
                hideMediaViews();
                mJcVideoPlayerStandard.setVisibility(View.VISIBLE);
                mJcVideoPlayerStandard.setUp(detail.fileUrl,0,detail.title);
                // Sets the player to loop the video.
                mJcVideoPlayerStandard.loop = true;
                break;
            }
            case 3:{
                hideMediaViews();
                voice.setVisibility(View.VISIBLE);

                // Reusing an existing player keeps a reload after a check from creating a second
                // MediaPlayer.
                if (mediaPlayer == null){
                    mediaPlayer = new MediaPlayer();
                }
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        voicePrepared = true;
                        mediaPlayer.start();
                    }
                });
                voice.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        // First tap loads and prepares the audio. Later taps: playing pauses;
                        // paused or finished resumes from the prepared player; a tap while
                        // preparation is still running does nothing because isPlaying() and
                        // voicePrepared are both false.
                        if(voiceIdle){
                            playVoice(detail.fileUrl);
                        }else{
                            if(voicePlaying&&mediaPlayer.isPlaying()){
                                mediaPlayer.pause();
                            }else if(voicePrepared){
                                mediaPlayer.start();
                            }
                        }
                    }
                });
                break;
            }
            // Type 4 continues into the type 5 branch, so both load the file at fileUrl as text.
            case 4:
                hideMediaViews();
                // falls through
            case 5:
                hideMediaViews();
                txtdesc.setVisibility(View.VISIBLE);
                ApiClient.fetchUrl(detail.fileUrl).compose(RxTransformers.<ResponseBody>ioToMainForActivity(this))
                        .subscribe(new ApiSubscriber<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody data) {
                                // The whole response body is read into memory and decoded as UTF-8
                                // before being shown in txtdesc.
                                byte[] bytes = FileUtils.readStreamBytes(data.byteStream());
                                try {
                                    txtdesc.setText(new String(bytes,  "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                                showToast(errorInfo.message);
                            }
                        });
                break;
        }
        // Hidden first so that a reload after a check leaves the pass and reject buttons hidden
        // unless the state is still 0.
        ll_cert.setVisibility(View.GONE);
        int certState=Integer.valueOf(detail.certState);
        // certState 0 shows the pending-review actions; pass submits at once, while reject first
        // asks for a reason through the dialog built in loadData.
        if(certState==0){
            ll_cert.setVisibility(View.VISIBLE);
            btn_access.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    submitCheck(true);

                }
            });
            btn_unaccess.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    reasonDialog.show();

                }
            });
        }
    }

}
