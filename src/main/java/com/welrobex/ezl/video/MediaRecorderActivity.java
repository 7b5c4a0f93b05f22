/*
 * Records one video with the legacy Camera and MediaRecorder APIs into a randomly named .mp4 under
 * the record folder. The surface callbacks start the camera preview once the surface exists and
 * free the recorder and camera when it goes. A debounced button switches between the two record
 * methods using the shared recording flag. The recorder borrows the camera: it is unlocked before
 * setCamera and locked again in releaseRecorder. A once-a-second task shows the elapsed time while
 * the flag is set.
 */
package com.welrobex.ezl.video;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.utils.AppConstants;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.FileUtils;

import java.io.File;
import java.util.UUID;

/**
 * 视频录制：用系统 MediaRecorder 录一段视频。第一次点按钮开始录制，再点停止，录好的文件路径放在
 * "path" 里返回给调用方（TakeVideoActivity，请求码 802）。返回键或录制失败时不带路径返回。
 */
public class MediaRecorderActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * The extra the caller reads the recorded file's path from.
     */
    public static final String EXTRA_PATH = "path";

    private SurfaceView surfaceView;
    private Button btnRecord;
    private TextView tvTime;

    private Camera camera;
    private MediaRecorder mediaRecorder;
    private SurfaceHolder surfaceHolder;
    private String videoPath;
    private boolean recording = false;
    private long startTime;

    /**
     * Created on the main thread, so timeTask runs there and may touch tvTime.
     */
    private final Handler timeHandler = new Handler();
    /**
     * Updates the elapsed time once a second while recording.
     */
    private final Runnable timeTask = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            // For example, 75 000 ms after startTime gives 75 seconds, shown as 01:15.
            int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            tvTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            // The task posts itself again, so the loop ends only through the flag check above or
            // removeCallbacks in stop, pause and destroy.
            timeHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_recorder;
    }

    @Override
    public void loadData() {
        setTitle("视频录制");
        surfaceView = findViewById(R.id.surface_view);
        btnRecord = findViewById(R.id.btn_record);
        tvTime = findViewById(R.id.tv_time);
        tvTime.setText("00:00");

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        btnRecord.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                if (recording) {
                    stopRecording();
                } else {
                    startRecording();
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseRecorder();
        releaseCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // A repeated surfaceCreated keeps the camera that is already open.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera != null) {
                // The preview is turned 90 degrees, the same rotation that setOrientationHint
                // below writes into the file.
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a failed open the camera is null, and recording then goes ahead without
            // setCamera.
            releaseCamera();
        }
    }

    private void startRecording() {
        File file = FileUtils.getOrCreateFile(this, AppConstants.RECORD_DIR, UUID.randomUUID().toString() + ".mp4");
        if (file == null) {
            showToast("无法创建视频文件");
            return;
        }
        videoPath = file.getAbsolutePath();

        mediaRecorder = new MediaRecorder();
        try {
            if (camera != null) {
                // MediaRecorder can take the camera only after it is unlocked; releaseRecorder
                // locks it again for the preview.
                camera.unlock();
                mediaRecorder.setCamera(camera);
            }
            // MediaRecorder needs this order: sources, then format and encoders (or a profile that
            // sets them), then output file and preview surface, then prepare and start. Calls out
            // of order throw.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH)) {
                mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            } else {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            }
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the recorder is freed and the empty file deleted, while recording
            // stays false, so the next tap tries again.
            releaseRecorder();
            FileUtils.deleteFile(videoPath);
            videoPath = null;
            showToast("无法开始录制");
            return;
        }

        // The flag is set only after start() has returned, so stopRecording always finds a started
        // recorder.
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        btnRecord.setText("停止");
        timeHandler.post(timeTask);
    }

    /**
     * Stops the recorder and hands the file back. A recording too short to hold any frame makes
     * stop() throw; the broken file is then dropped and the caller gets no path.
     */
    private void stopRecording() {
        // Cleared first, so a tick that is already queued returns without posting itself again.
        recording = false;
        timeHandler.removeCallbacks(timeTask);
        boolean saved = true;
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
        }
        releaseRecorder();

        Intent intent = new Intent();
        // An empty file counts as a failure even when stop() returned normally.
        if (saved && videoPath != null && new File(videoPath).length() > 0) {
            intent.putExtra(EXTRA_PATH, videoPath);
            setResult(RESULT_OK, intent);
        } else {
            FileUtils.deleteFile(videoPath);
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            // Locking runs only when a recorder existed, because only startRecording unlocks the
            // camera.
            if (camera != null) {
                camera.lock();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen mid-recording abandons the recording.
        if (recording) {
            recording = false;
            timeHandler.removeCallbacks(timeTask);
            releaseRecorder();
            FileUtils.deleteFile(videoPath);
            videoPath = null;
            // The button and timer return to their idle state, so the next tap starts a new take.
            btnRecord.setText("录制");
            tvTime.setText("00:00");
        }
    }

    @Override
    protected void onDestroy() {
        // The pending tick is removed first. The recorder is then freed before the camera, since
        // the recorder holds the unlocked camera.
        timeHandler.removeCallbacks(timeTask);
        releaseRecorder();
        releaseCamera();
        super.onDestroy();
    }
}
