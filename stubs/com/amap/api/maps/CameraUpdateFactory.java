// Stand-in for the AMap 3D map SDK (a renderer, not served): makes camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(target, AMap.clampZoom(zoom), from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(target, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(from.target, AMap.clampZoom(zoom), from.tilt, from.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((from, w, h) -> position);
    }

    /** Centres the box and zooms so that it fits inside the view less padding pixels on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((from, w, h) -> {
            LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            double lngSpan = Math.max(1e-6, bounds.northeast.longitude - bounds.southwest.longitude);
            double latSpan = Math.max(1e-6, bounds.northeast.latitude - bounds.southwest.latitude);
            double usableW = Math.max(1, w - 2 * padding);
            double usableH = Math.max(1, h - 2 * padding);
            // Latitude is fitted as if the map were flat, while AMap's Mercator projection
            // stretches it away from the equator, so a box tall in latitude gets a closer zoom
            // here than AMap would pick.
            double zoom = Math.min(Math.log(usableW * 360.0 / (256.0 * lngSpan)), Math.log(usableH * 360.0 / (256.0 * latSpan))) / Math.log(2);
            return new CameraPosition(centre, AMap.clampZoom((float) zoom), from.tilt, from.bearing);
        });
    }
}
