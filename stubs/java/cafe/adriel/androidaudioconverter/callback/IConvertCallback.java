// Plain stand-in for AndroidAudioConverter (not served here): told the converted file, or why there is none.
package cafe.adriel.androidaudioconverter.callback;

import java.io.File;

public interface IConvertCallback {
    void onSuccess(File convertedFile);

    void onFailure(Exception error);
}
