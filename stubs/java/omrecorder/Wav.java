// Replacement for OmRecorder (not served here): records PCM on a background thread into a WAV file whose 44-byte header is fixed up on stop.
package omrecorder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public final class Wav implements Recorder {
    private final PullTransport pullTransport;
    private final File file;
    private Thread thread;
    private OutputStream outputStream;

    public Wav(PullTransport pullTransport, File file) {
        this.pullTransport = pullTransport;
        this.file = file;
    }

    @Override
    public synchronized void startRecording() {
        if (thread != null) return;
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            outputStream.write(header(0));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    pullTransport.start(outputStream);
                } catch (IOException | RuntimeException e) {
                    android.util.Log.w("omrecorder", "recording stopped: " + e);
                }
            }
        }, "omrecorder");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void pauseRecording() {
        pullTransport.source().isEnableToBePulled(false);
    }

    @Override
    public void resumeRecording() {
        // Only reopens the pull flag for the loop that is still running; OmRecorder's resume also
        // resubmits its recording task.
        if (thread != null) pullTransport.source().isEnableToBePulled(true);
    }

    @Override
    public synchronized void stopRecording() {
        if (thread == null) return;
        pullTransport.stop();
        try {
            thread.join(3000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        thread = null;
        try {
            outputStream.flush();
            outputStream.close();
            writeHeader();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void writeHeader() throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            long dataLength = Math.max(0, raf.length() - 44);
            raf.seek(0);
            raf.write(header(dataLength));
        }
    }

    private byte[] header(long dataLength) {
        AudioSource s = pullTransport.source();
        int channels = s.channels();
        int bits = s.bitsPerSample();
        int rate = s.frequency();
        long byteRate = (long) rate * channels * bits / 8;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putInt(h, 4, 36 + dataLength);
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channels);
        putInt(h, 24, rate);
        putInt(h, 28, byteRate);
        putShort(h, 32, channels * bits / 8);
        putShort(h, 34, bits);
        put(h, 36, "data");
        putInt(h, 40, dataLength);
        return h;
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < 4; i++) h[at + i] = (byte) s.charAt(i);
    }

    private static void putInt(byte[] h, int at, long v) {
        for (int i = 0; i < 4; i++) h[at + i] = (byte) (v >> (8 * i));
    }

    private static void putShort(byte[] h, int at, int v) {
        h[at] = (byte) v;
        h[at + 1] = (byte) (v >> 8);
    }
}
