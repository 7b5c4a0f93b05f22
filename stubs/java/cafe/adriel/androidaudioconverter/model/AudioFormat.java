// Plain stand-in for AndroidAudioConverter (not served here): the target formats, by file extension.
package cafe.adriel.androidaudioconverter.model;

public enum AudioFormat {
    AAC, MP3, M4A, WMA, WAV, FLAC;

    public String getFormat() {
        return name().toLowerCase();
    }
}
