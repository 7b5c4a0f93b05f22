// Replacement for OmRecorder (not served here): the microphone settings and the AudioRecord made from them.
package omrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;

public interface AudioSource {
    AudioRecord audioRecord();

    int minimumBufferSize();

    int frequency();

    int channels();

    int bitsPerSample();

    boolean isEnableToBePulled();

    void isEnableToBePulled(boolean enabledToBePulled);

    class Smart implements AudioSource {
        private final int audioSource;
        private final int audioEncoding;
        private final int channelConfig;
        private final int frequency;
        private volatile boolean pull;

        public Smart(int audioSource, int audioEncoding, int channelConfig, int frequency) {
            this.audioSource = audioSource;
            this.audioEncoding = audioEncoding;
            this.channelConfig = channelConfig;
            this.frequency = frequency;
        }

        @Override
        public AudioRecord audioRecord() {
            return new AudioRecord(audioSource, frequency, channelConfig, audioEncoding, minimumBufferSize());
        }

        @Override
        public int minimumBufferSize() {
            int size = AudioRecord.getMinBufferSize(frequency, channelConfig, audioEncoding);
            // If getMinBufferSize reports an error, this stub falls back to a tenth of a second of
            // audio, 8820 bytes at 44100 Hz mono 16-bit; OmRecorder returns the value unchanged.
            return size > 0 ? size : frequency * channels() * bitsPerSample() / 8 / 10;
        }

        @Override
        public int frequency() {
            return frequency;
        }

        @Override
        public int channels() {
            return channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        }

        @Override
        public int bitsPerSample() {
            return audioEncoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        }

        @Override
        public boolean isEnableToBePulled() {
            return pull;
        }

        @Override
        public void isEnableToBePulled(boolean enabledToBePulled) {
            pull = enabledToBePulled;
        }
    }
}
