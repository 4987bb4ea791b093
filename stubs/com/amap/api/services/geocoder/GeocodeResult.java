// Stand-in for the AMap search SDK (not served): the answer to a geocode search.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final GeocodeQuery query;
    private final List<GeocodeAddress> geocodeAddressList;

    public GeocodeResult(GeocodeQuery query, List<GeocodeAddress> geocodeAddressList) {
        this.query = query;
        this.geocodeAddressList = geocodeAddressList;
    }

    public GeocodeQuery getGeocodeQuery() { return query; }
    public List<GeocodeAddress> getGeocodeAddressList() { return geocodeAddressList; }
}
