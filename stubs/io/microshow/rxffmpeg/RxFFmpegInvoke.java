// Stand-in for RxFFmpeg's RxFFmpegInvoke (io.microshow:rxffmpeg, native ffmpeg, not served): no ffmpeg runs here, so every command ends with an error that says so.
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;

public class RxFFmpegInvoke {
    private static volatile RxFFmpegInvoke instance;

    public static RxFFmpegInvoke getInstance() {
        if (instance == null) {
            synchronized (RxFFmpegInvoke.class) {
                if (instance == null) {
                    instance = new RxFFmpegInvoke();
                }
            }
        }
        return instance;
    }

    private static String unavailable(String[] command) {
        return "ffmpeg is not available on this host: " + (command == null ? "" : android.text.TextUtils.join(" ", command));
    }

    /** Runs the command on the calling thread and reports to the listener; returns the exit code (non-zero: failed). */
    public int runCommand(String[] command, IFFmpegListener listener) {
        if (listener != null) {
            listener.onError(unavailable(command));
        }
        // Always 1 here; the library returns ffmpeg's own exit code after running the command.
        return 1;
    }

    /** The command as a Flowable of progress events; it fails at once here. */
    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.error(new IllegalStateException(unavailable(command)));
    }

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }
}
