/*
 * Captures the arguments of one VideoCapture.l call so the call can be handed over as a Runnable
 * and run later. Fields are set once in the constructor, and run forwards them unchanged.
 */
package camerax;

import android.util.Size;

import androidx.camera.core.VideoCapture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class VideoSaveTask implements Runnable {

    public final VideoCapture.OnVideoSavedCallback callback;
    public final String filePath;
    public final CallbackToFutureAdapter.Completer localCompleter;
    public final Size size;
    public final VideoCapture videoCapture;

    public VideoSaveTask(VideoCapture videoCapture, VideoCapture.OnVideoSavedCallback callback, String filePath, Size size, CallbackToFutureAdapter.Completer completer) {
        this.videoCapture = videoCapture;
        this.callback = callback;
        this.filePath = filePath;
        this.size = size;
        this.localCompleter = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The argument order here differs from the constructor's: callback, path, size, then
        // completer.
        this.videoCapture.l(this.callback, this.filePath, this.size, this.localCompleter);
    }
}
