// Stand-in for the AMap 3D map SDK (a renderer, not served): a line kept by the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    /** Called by the map when a line leaves. */
    public interface Owner {
        void polylineRemoved(Polyline polyline);
    }

    private final Owner owner;
    private final List<LatLng> points;
    private final float width;
    private final int color;

    public Polyline(Owner owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public List<LatLng> getPoints() { return points; }
    public float getWidth() { return width; }
    public int getColor() { return color; }
    public void remove() { owner.polylineRemoved(this); }
}
