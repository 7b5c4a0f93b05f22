// Replacement for OmRecorder (not served here): pulls PCM from the AudioRecord into the output stream on the recording thread, and reports each chunk on the main thread.
package omrecorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public interface PullTransport {
    void start(OutputStream outputStream) throws IOException;

    void stop();

    AudioSource source();

    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    class Default implements PullTransport {
        private final AudioSource audioSource;
        private final OnAudioChunkPulledListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private volatile boolean running;

        public Default(AudioSource audioSource) {
            this(audioSource, null);
        }

        public Default(AudioSource audioSource, OnAudioChunkPulledListener listener) {
            this.audioSource = audioSource;
            this.listener = listener;
        }

        @Override
        public AudioSource source() {
            return audioSource;
        }

        @Override
        public void start(OutputStream outputStream) throws IOException {
            running = true;
            audioSource.isEnableToBePulled(true);
            AudioRecord record = null;
            try {
                record = audioSource.audioRecord();
                if (record.getState() != AudioRecord.STATE_INITIALIZED) return;
                record.startRecording();
                byte[] buffer = new byte[audioSource.minimumBufferSize()];
                while (running) {
                    // While paused, the loop idles in 10 ms sleeps until stop(); in OmRecorder, a
                    // cleared pull flag ends the loop instead.
                    if (!audioSource.isEnableToBePulled()) {
                        sleep();
                        continue;
                    }
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        outputStream.write(buffer, 0, read);
                        if (listener != null) {
                            final AudioChunk chunk = new AudioChunk.Bytes(Arrays.copyOf(buffer, read));
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onAudioChunkPulled(chunk);
                                }
                            });
                        }
                    } else {
                        sleep();
                    }
                }
            } finally {
                running = false;
                if (record != null) {
                    try {
                        if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) record.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    record.release();
                }
            }
        }

        private static void sleep() {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void stop() {
            running = false;
            audioSource.isEnableToBePulled(false);
        }
    }
}
