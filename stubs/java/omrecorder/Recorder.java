// Replacement for OmRecorder (not served here): start, pause, resume and stop of one recording.
package omrecorder;

public interface Recorder {
    void startRecording();

    void stopRecording();

    void pauseRecording();

    void resumeRecording();
}
