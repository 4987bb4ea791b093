// Stand-in for the yzq zxinglibrary's CaptureActivityHandler (not served): while the capture screen runs,
// a worker reads the camera's frames every half second and decodes them with ZXing core; the first code
// found goes to CaptureNewActivity.handleScanResult on the main thread. Torch changes go to updateFlashIcon.
package com.yzq.zxinglibrary.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.common.Decoding;

public class CaptureActivityHandler extends Handler {
    public static final int DECODE_SUCCEEDED = 1;
    public static final int FLASH_OPEN = 8;
    public static final int FLASH_CLOSE = 9;

    private final CaptureNewActivity activity;
    private final CameraManager cameraManager;
    private final Thread worker;
    private volatile boolean running = true;

    public CaptureActivityHandler(CaptureNewActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        worker = new Thread(this::scan, "zxing-scan");
        worker.setDaemon(true);
        worker.start();
    }

    private void scan() {
        boolean barCodes = cameraManager.getConfig().isDecodeBarCode();
        while (running) {
            Bitmap frame = cameraManager.readFrame();
            Result result = Decoding.decode(frame, barCodes);
            if (result != null && running) {
                obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
                return;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DECODE_SUCCEEDED:
                if (running) {
                    running = false;
                    activity.handleScanResult((Result) msg.obj);
                }
                break;
            case FLASH_OPEN:
            case FLASH_CLOSE:
                activity.updateFlashIcon(msg.what);
                break;
            default:
                break;
        }
    }

    /** Stops scanning and waits for the worker; no result is delivered afterwards. */
    public void quitSynchronously() {
        running = false;
        worker.interrupt();
        try {
            worker.join(500);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
    }
}
