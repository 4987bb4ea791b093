// Stand-in for the AMap 3D map SDK (a renderer, not served): the map behind a MapView. It keeps the
// camera and the markers, reports camera moves, clicks and touches to the listeners, and has its view
// redraw; there are no tiles.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMap implements Marker.Owner, Polyline.Owner {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(39.9042, 116.4074), 10f);
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapTouchListener mapTouchListener;

    AMap(MapView view) {
        this.view = view;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public CameraPosition getCameraPosition() { return camera; }

    public float getMaxZoomLevel() { return MAX_ZOOM; }

    public float getMinZoomLevel() { return MIN_ZOOM; }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.applyTo(camera, view.mapWidth(), view.mapHeight()), true);
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps to the new camera at once, just as moveCamera does; AMap's animateCamera instead
        // moves the camera there through an animation.
        moveCamera(update);
    }

    /** Moves the camera; a finished move is reported after the caller's current work, as the renderer does. */
    void setCamera(CameraPosition position, boolean finished) {
        camera = position;
        view.invalidate();
        CameraPosition reported = camera;
        handler.post(() -> {
            if (cameraChangeListener == null) return;
            cameraChangeListener.onCameraChange(reported);
            if (finished) cameraChangeListener.onCameraChangeFinish(reported);
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * Returns every marker added to the map, including those outside the view, whereas AMap
     * returns only the markers currently on screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    List<Polyline> polylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    @Override
    public void polylineRemoved(Polyline polyline) {
        polylines.remove(polyline);
        view.invalidate();
    }

    @Override
    public void markerChanged(Marker marker, boolean removed) {
        if (removed) markers.remove(marker);
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) { this.mapClickListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { this.markerClickListener = listener; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { this.infoWindowClickListener = listener; }
    /**
     * The adapter is only stored: MapView draws no info window, so the adapter's views never
     * appear, unlike AMap, which shows them above a tapped marker.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { this.infoWindowAdapter = adapter; }
    public void setOnCameraChangeListener(OnCameraChangeListener listener) { this.cameraChangeListener = listener; }
    public void setOnMapTouchListener(OnMapTouchListener listener) { this.mapTouchListener = listener; }

    OnMapTouchListener touchListener() { return mapTouchListener; }

    /** A tap: the marker under it gets the click (its info window click when the marker listener passes), else the map. */
    void tap(float x, float y) {
        Marker hit = null;
        for (int i = markers.size() - 1; i >= 0 && hit == null; i--) {
            Marker m = markers.get(i);
            if (m.isVisible() && m.getPosition() != null && view.isOnMarker(m, x, y)) hit = m;
        }
        if (hit != null) {
            boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(hit);
            // A marker tap that the click listener does not consume goes straight to the
            // info-window listener; AMap instead opens the info window and reports an info-window
            // click only when that window itself is tapped.
            if (!consumed && infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(hit);
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(view.fromScreen(x, y));
        }
    }

    InfoWindowAdapter infoWindowAdapter() { return infoWindowAdapter; }
}
