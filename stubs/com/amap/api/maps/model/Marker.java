// Stand-in for the AMap 3D map SDK (a renderer, not served): a marker kept by the map.
package com.amap.api.maps.model;

public final class Marker {
    /** Called by the map when a marker changes or leaves. */
    public interface Owner {
        void markerChanged(Marker marker, boolean removed);
    }

    private static int nextId;

    private final String id = "Marker" + (nextId++);
    private final Owner owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private Object object;
    private boolean visible = true;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public String getId() { return id; }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; owner.markerChanged(this, false); }
    public BitmapDescriptor getIcon() { return icon; }
    /**
     * The icon is stored and reported back, but MapView draws every marker as the same blue pin,
     * so a new icon never shows, unlike AMap, which draws it.
     */
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; owner.markerChanged(this, false); }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; owner.markerChanged(this, false); }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; owner.markerChanged(this, false); }
    public void remove() { owner.markerChanged(this, true); }
}
