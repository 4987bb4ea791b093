// Stand-in for the AMap 3D map SDK (a renderer, not served): a plain view that draws the camera's area as
// a grid with its markers and their titles; dragging pans the camera, a tap clicks a marker or the map.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AMap getMap() { return map; }

    /**
     * These lifecycle calls do nothing, apart from onResume redrawing and onDestroy clearing the
     * overlays, so the view draws even when onCreate is never called; AMap's MapView requires
     * onCreate before its map works.
     */
    public void onCreate(Bundle savedInstanceState) { }
    public void onResume() { invalidate(); }
    public void onPause() { }
    public void onDestroy() { map.clear(); }
    public void onSaveInstanceState(Bundle outState) { }
    public void onLowMemory() { }

    /** The view's size, or a phone screen's before the first layout. */
    int mapWidth() { return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels; }

    int mapHeight() { return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels; }

    /** Pixels per degree of longitude at the camera's zoom (256-pixel world at zoom 0). */
    private double scale() {
        return 256.0 * Math.pow(2, map.getCameraPosition().zoom) / 360.0;
    }

    float screenX(LatLng p) {
        return (float) (getWidth() / 2.0 + (p.longitude - map.getCameraPosition().target.longitude) * scale());
    }

    float screenY(LatLng p) {
        // Latitude turns into pixels at the same linear scale as longitude, with none of the
        // Mercator stretching AMap applies, so points far from the camera land elsewhere on screen
        // than they would on AMap's map.
        return (float) (getHeight() / 2.0 - (p.latitude - map.getCameraPosition().target.latitude) * scale());
    }

    LatLng fromScreen(float x, float y) {
        LatLng c = map.getCameraPosition().target;
        return new LatLng(c.latitude - (y - getHeight() / 2.0) / scale(), c.longitude + (x - getWidth() / 2.0) / scale());
    }

    boolean isOnMarker(Marker m, float x, float y) {
        float r = 24 * getResources().getDisplayMetrics().density;
        float dx = x - screenX(m.getPosition());
        float dy = y - screenY(m.getPosition());
        return dx * dx + dy * dy <= r * r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.rgb(0xDD, 0xD8, 0xCC));
        float step = 48 * density;
        for (float x = (getWidth() / 2f) % step; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = (getHeight() / 2f) % step; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, paint);
        for (Polyline line : map.polylines()) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            for (int i = 1; i < line.getPoints().size(); i++) {
                LatLng a = line.getPoints().get(i - 1), b = line.getPoints().get(i);
                canvas.drawLine(screenX(a), screenY(a), screenX(b), screenY(b), paint);
            }
        }
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12 * density);
        for (Marker m : map.getMapScreenMarkers()) {
            if (!m.isVisible() || m.getPosition() == null) continue;
            float x = screenX(m.getPosition());
            float y = screenY(m.getPosition());
            paint.setColor(Color.rgb(0x2F, 0x80, 0xED));
            canvas.drawCircle(x, y - 10 * density, 8 * density, paint);
            canvas.drawLine(x, y - 10 * density, x, y, paint);
            if (m.getTitle() != null) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(m.getTitle(), x + 10 * density, y - 6 * density, paint);
            }
        }
        CameraPosition camera = map.getCameraPosition();
        paint.setColor(Color.rgb(0xE0, 0x40, 0x40));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 4 * density, paint);
        paint.setColor(Color.GRAY);
        canvas.drawText(String.format(java.util.Locale.US, "%.4f, %.4f  z%.0f", camera.target.latitude,
                camera.target.longitude, camera.zoom), 8 * density, getHeight() - 8 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AMap.OnMapTouchListener touch = map.touchListener();
        if (touch != null) touch.onTouch(event);
        // Only a one-finger drag that pans and a tap that clicks are handled; there is no pinch or
        // double-tap zoom as in AMap, so the zoom changes only through camera updates.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    CameraPosition c = map.getCameraPosition();
                    LatLng target = new LatLng(c.target.latitude + (event.getY() - lastY) / scale(),
                            c.target.longitude - (event.getX() - lastX) / scale());
                    map.setCamera(new CameraPosition(target, c.zoom, c.tilt, c.bearing), false);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.setCamera(map.getCameraPosition(), true);
                } else {
                    map.tap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
