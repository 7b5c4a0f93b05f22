// Replacement for OmRecorder (not served here): one block of 16-bit PCM read from the microphone.
package omrecorder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface AudioChunk {
    double maxAmplitude();

    byte[] toBytes();

    short[] toShorts();

    int readCount();

    final class Bytes implements AudioChunk {
        private final byte[] bytes;

        public Bytes(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public double maxAmplitude() {
            // Gives the raw absolute sample peak, 0 to 32768; OmRecorder's Bytes gives a decibel
            // value instead.
            int max = 0;
            for (short s : toShorts()) max = Math.max(max, Math.abs((int) s));
            return max;
        }

        @Override
        public byte[] toBytes() {
            return bytes;
        }

        @Override
        public short[] toShorts() {
            short[] shorts = new short[bytes.length / 2];
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
            return shorts;
        }

        @Override
        public int readCount() {
            return bytes.length;
        }
    }
}
