// Stand-in for the AMap search SDK (not served): one match of a geocode search.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String formatAddress, province, city, district, township, level;
    private final LatLonPoint latLonPoint;

    public GeocodeAddress(String formatAddress, String province, String city, String district, String township,
                          String level, LatLonPoint latLonPoint) {
        this.formatAddress = formatAddress; this.province = province; this.city = city; this.district = district;
        this.township = township; this.level = level; this.latLonPoint = latLonPoint;
    }

    public String getFormatAddress() { return formatAddress; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getTownship() { return township; }
    public String getLevel() { return level; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
}
