// Stand-in for the AMap 3D map SDK (a renderer, not served): a marker's icon.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource of the icon, 0 for the default pin. */
    public int getResourceId() { return resourceId; }
}
