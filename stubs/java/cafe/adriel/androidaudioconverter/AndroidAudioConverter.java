// Plain stand-in for AndroidAudioConverter (not served here): no audio encoder is available, so convert() does NOT transcode; it copies the input to a file with the target extension and reports that file.
package cafe.adriel.androidaudioconverter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Builder-style converter in which load always succeeds and prepares nothing, and convert does all
 * its work on the calling thread before posting the outcome to the main thread. The library
 * instead loads an FFmpeg binary, can report that load as failed, and runs the conversion in the
 * background, so here convert never depends on load having run first.
 */
public class AndroidAudioConverter {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private File audioFile;
    private AudioFormat format;
    private IConvertCallback callback;

    private AndroidAudioConverter(Context context) {
        this.context = context;
    }

    public static void load(Context context, final ILoadCallback callback) {
        if (callback == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter(context);
    }

    public AndroidAudioConverter setFile(File originalFile) {
        this.audioFile = originalFile;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        File result = null;
        Exception error = null;
        try {
            if (format == null) throw new IllegalArgumentException("Format is not set");
            if (audioFile == null || !audioFile.isFile() || !audioFile.canRead()) {
                throw new FileNotFoundException("Can't read the file. Missing permission? " + audioFile);
            }
            result = target(audioFile, format);
            if (!result.getAbsolutePath().equals(audioFile.getAbsolutePath())) copy(audioFile, result);
        } catch (Exception e) {
            error = e;
            result = null;
        }
        if (callback == null) return;
        final File done = result;
        final Exception failure = error;
        final IConvertCallback cb = callback;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) cb.onFailure(failure);
                else cb.onSuccess(done);
            }
        });
    }

    private static File target(File input, AudioFormat format) {
        String path = input.getPath();
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf(File.separatorChar);
        String base = dot > slash ? path.substring(0, dot) : path;
        return new File(base + "." + format.getFormat());
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
    }
}
