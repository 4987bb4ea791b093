// Stand-in for the yzq zxinglibrary's ViewfinderView (not served): dims the preview outside the square
// scan frame (60% of the width, a quarter of the free height from the top), draws its corners and a
// moving scan line in the config's colours.
package com.yzq.zxinglibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

public class ViewfinderView extends View {
    private static final long FRAME_DELAY_MS = 16L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ZxingConfig config = new ZxingConfig();
    private CameraManager cameraManager;
    private int scanLineOffset;
    private boolean animating = true;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setZxingConfig(ZxingConfig config) {
        if (config != null) this.config = config;
        invalidate();
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public CameraManager getCameraManager() { return cameraManager; }

    /**
     * The scan frame is worked out from this view's own size (a 1080×1920 view gives a 648-pixel
     * square with its top at 318), whereas the library's ViewfinderView takes it from the
     * CameraManager's framing rectangle; this stub only stores that manager.
     */
    public Rect getFrame() {
        int side = (int) (getWidth() * 0.6f);
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 4;
        return new Rect(left, top, left + side, top + side);
    }

    private int color(int resId, int fallback) {
        return resId == 0 ? fallback : ContextCompat.getColor(getContext(), resId);
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void stopAnimation() {
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFrame();
        if (frame.width() <= 0) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);

        int corner = frame.width() / 12;
        int thick = Math.max(4, frame.width() / 80);
        paint.setColor(color(config.getReactColor(), Color.GREEN));
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        paint.setColor(color(config.getScanLineColor(), Color.GREEN));
        int y = frame.top + scanLineOffset;
        canvas.drawRect(frame.left + thick, y, frame.right - thick, y + thick, paint);
        if (animating) {
            scanLineOffset = (scanLineOffset + Math.max(2, frame.height() / 100)) % Math.max(1, frame.height() - thick);
            postInvalidateDelayed(FRAME_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
