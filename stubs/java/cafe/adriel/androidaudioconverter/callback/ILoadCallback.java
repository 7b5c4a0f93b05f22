// Plain stand-in for AndroidAudioConverter (not served here): told whether the converter is ready.
package cafe.adriel.androidaudioconverter.callback;

public interface ILoadCallback {
    void onSuccess();

    void onFailure(Exception error);
}
