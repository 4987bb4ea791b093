// Stand-in for the AMap 3D map SDK (a renderer, not served): a change of the camera, applied to where it is.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        /** The new position from the old one and the map view's size in pixels. */
        CameraPosition apply(CameraPosition from, int width, int height);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition applyTo(CameraPosition from, int width, int height) {
        return change.apply(from, width, height);
    }
}
