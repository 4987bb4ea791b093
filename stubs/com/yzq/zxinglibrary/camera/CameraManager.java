// Stand-in for the yzq zxinglibrary's CameraManager (the camera is a device, not served): an opened
// "camera" sees the picture whose file the system property "zxing.camera.image" names (nothing when it
// names none), and keeps the torch state, reporting it to the capture handler.
package com.yzq.zxinglibrary.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;

public class CameraManager {
    public static final String IMAGE_PROPERTY = "zxing.camera.image";

    private final Context context;
    private final ZxingConfig config;
    private boolean open;
    private boolean torch;

    public CameraManager(Context context, ZxingConfig config) {
        this.context = context;
        this.config = config == null ? new ZxingConfig() : config;
    }

    public ZxingConfig getConfig() { return config; }

    public synchronized boolean isOpen() { return open; }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) throw new IOException("no preview surface");
        open = true;
    }

    public synchronized void closeDriver() {
        open = false;
        torch = false;
    }

    /** What the camera sees now: the configured picture, or null. */
    public Bitmap readFrame() {
        if (!isOpen()) return null;
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) return null;
        // decodeStream: decodeFile's close of the descriptor fails on this host's JDK
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Turns the torch on or off and tells the handler (FLASH_OPEN or FLASH_CLOSE). */
    public synchronized void switchFlashLight(CaptureActivityHandler handler) {
        if (!open) return;
        torch = !torch;
        if (handler != null) {
            handler.obtainMessage(torch ? CaptureActivityHandler.FLASH_OPEN : CaptureActivityHandler.FLASH_CLOSE).sendToTarget();
        }
    }

    public synchronized boolean isTorchOn() { return torch; }
}
