// Stand-in for the AMap search SDK (not served): one point of interest in a search answer.
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String provinceName = "";
    private String cityName = "";
    private String adName = "";
    private String typeDes = "";
    private int distance = -1;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    static PoiItem of(Places.Place p) {
        PoiItem item = new PoiItem(p.id, p.point(), p.name, p.address);
        item.provinceName = p.province;
        item.cityName = p.city;
        item.adName = p.district;
        item.typeDes = p.type;
        return item;
    }

    /** The place as a POI, with its distance in metres from the point searched around (-1 when none). */
    public static PoiItem of(Places.Place p, LatLonPoint from) {
        PoiItem item = of(p);
        if (from != null) item.distance = (int) Math.round(Places.distance(from.getLatitude(), from.getLongitude(), p.latitude, p.longitude));
        return item;
    }

    public String getPoiId() { return poiId; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getAdName() { return adName; }
    public void setAdName(String adName) { this.adName = adName; }
    public String getTypeDes() { return typeDes; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }

    @Override
    public String toString() { return title; }
}
