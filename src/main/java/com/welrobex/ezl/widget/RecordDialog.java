/*
 * Records audio to a new WAV file, with a start/pause/resume button, a running clock and two ways
 * out: cancel keeps and reports the file, close deletes it. The recorder and its output path are
 * created once, when the dialog is built. The first press starts recording and a TimerThread that
 * every 200 ms posts tick or timeout messages to TimerHandler, which updates the clock. startTime,
 * resumeTime and the recording and paused flags are shared by the click handler, the timer thread
 * and finishRecording. Time spent paused is removed by moving startTime forward on resume.
 */
package com.welrobex.ezl.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrobex.ezl.R;
import com.welrobex.ezl.ScsApplication;
import com.welrobex.ezl.utils.AppConstants;
import com.welrobex.ezl.utils.FileUtils;

import java.io.File;
import java.util.UUID;

import omrecorder.OmRecorder;

public class RecordDialog extends Dialog {
    private TextView timeView, startButton;
    private TimerThread timerThread;
    private Handler timerHandler;
    /**
     * Now minus startTime is the active recording time; resumeTime holds the moment of the last
     * pause.
     */
    private long startTime, resumeTime, pendingTime;
    private RecordListener listener;
    private final int msgStart = 100;
    private final int msgTick = 101;
    private final int msgTimeout = 102;
    private String filePath = null;
    private int minDurationMs = 5 * 1000; // 最短持续时间，单位为毫秒，默认为5秒
    /**
     * 120 * 60 * 1000 is 7,200,000 ms of active time before the timer posts a timeout.
     */
    private int maxDurationMs = 120 * 60 * 1000; // 最长持续时间，单位为毫秒，默认为120分钟

    private boolean recording = false, paused = false;

    public interface RecordListener {
        void onRecordFinished(String audioFile);
    }

    public RecordDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        initViews(context);
    }

    public RecordDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    private omrecorder.AudioSource createRecorderConfig() {
        omrecorder.AudioSource config = new omrecorder.AudioSource.Smart(1, // 数据源
                2, // 音频格式
                16, // 音频通道
                44100); // 采样率

        return config;
    }

    omrecorder.Recorder recorder;

    private void initRecorder() {
        // The chunk listener is empty, so nothing inspects audio as it is pulled; createOutputFile
        // also sets filePath here.
        recorder = OmRecorder.wav(new omrecorder.PullTransport.Default(createRecorderConfig(), new omrecorder.PullTransport.OnAudioChunkPulledListener() {
            @Override
            public void onAudioChunkPulled(omrecorder.AudioChunk chunk) {
            }
        }), createOutputFile()
        );
    }

    private File createOutputFile() {
        // A random UUID name gives each dialog its own file; filePath is later used for deletion
        // and is passed to the listener.
        String fileName = UUID.randomUUID().toString() + ".wav";
        File file = FileUtils.getOrCreateFile(ScsApplication.getInstance(), AppConstants.RECORD_DIR, fileName);
        filePath = file.getAbsolutePath();
        return file;
    }

    void initViews(Context context) {
        View view = View.inflate(context, R.layout.dialog_record, null);
        setContentView(view);
        // Back and outside taps can't cancel, so the dialog closes only through its buttons or the
        // timeout.
        setCancelable(false);
        setOnCancelListener(dialog -> {
            stopRecorder();
        });

        initRecorder();

        timeView = view.findViewById(R.id.txt_time);
        startButton = view.findViewById(R.id.start);
        startButton.setOnClickListener(v -> {
            if (recording) {
                if (paused) { // 恢复录音
                    // Shifting startTime by the pause length keeps elapsed time right: start at 0
                    // s, pause at 10 s, resume at 15 s, and startTime becomes 5 s, so at 20 s the
                    // clock shows 15 s.
                    startTime += System.currentTimeMillis() - resumeTime;
                    startButton.setText("暂停");
                    paused = false;
                    recorder.resumeRecording();
                } else { // 暂停录音
                    resumeTime = System.currentTimeMillis();
                    startButton.setText("继续");
                    paused = true;
                    recorder.pauseRecording();
                }
            } else {
                // 开始录音
                startButton.setText("暂停");
                recording = true;
                startTime = System.currentTimeMillis();
                recorder.startRecording();
                // The thread is started only on the first press; pause and resume leave it
                // running.
                timerThread = new TimerThread();
                timerThread.start();
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            // Cancel stops recording, then keeps the file if it is long enough and reports its
            // path.
            stopRecorder();
            finishRecording();
            dismiss();
        });

        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            // Close discards the recording whatever its length.
            stopRecorder();
            deleteRecordFile();
            dismiss();
        });

        // The no-argument Handler binds to the looper of the thread that builds the dialog, so its
        // messages may touch the views there.
        timerHandler = new TimerHandler();
    }

    private void stopRecorder() {
        // The timer's flag is cleared first; its thread sees it at the next check, after at most
        // one 200 ms sleep.
        if (timerThread != null) {
            timerThread.stopTimer();
            timerThread = null;
        }

        recorder.stopRecording();
    }

    private void deleteRecordFile() {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void finishRecording() {
        // 检查录音时长是否足够，不够则删除录音文件
        // Before the first start nothing was recorded, so the length counts as 0.
        long duration = recording ? (paused ? resumeTime : System.currentTimeMillis()) - startTime : 0;
        // Example: 4 s of active recording is under the 5000 ms minimum, so a toast shows, the
        // file is deleted and the listener is not called.
        if (duration < minDurationMs) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.zeffect_recordbutton_time_too_short), Toast.LENGTH_SHORT).show();
            File file = new File(filePath);
            if (file.exists()) file.delete();
            return;
        }

        if (listener != null) listener.onRecordFinished(filePath);
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    private class TimerThread extends Thread {
        /**
         * Volatile, so a stopTimer call from the UI thread is seen by the loop.
         */
        private volatile boolean running = true;

        public void stopTimer() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (!running) break; // 关闭线程

                // True in every state except paused, so ticks and timeouts stop during a pause.
                if (!recording || !paused) {
                    if (System.currentTimeMillis() - startTime >= maxDurationMs) {
                        timerHandler.sendEmptyMessage(msgTimeout);
                    }

                    // 触发更新时间
                    timerHandler.sendEmptyMessage(msgTick);
                }
            }
        }
    }

    class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgTick:
                    // Example: 125,000 ms gives 125 s, so min is 2, second is 5 and the clock
                    // reads "02:05".
                    int seconds = (int) (System.currentTimeMillis() - startTime) / 1000;
                    int second = seconds % 60;
                    int min = seconds / 60;

                    if (min < 10) { // 不到10分钟
                        if (second < 10) { // 不到10秒钟
                            timeView.setText("0" + min + ":" + "0" + second);
                        } else {
                            timeView.setText("0" + min + ":" + second);
                        }
                    } else if (min >= 10 && min < 60) {  //超过10分钟不到1小时
                        if (second < 10) {
                            timeView.setText(min + ":" + "0" + second);
                        } else {
                            timeView.setText(min + ":" + second);
                        }
                    }
                    break;
                case msgTimeout:
                    // The limit ends the recording like the cancel button, so it is reported once.
                    stopRecorder();
                    finishRecording();
                    dismiss();
                    break;
            }
        }
    }
}
