// Stand-in for the AMap search SDK (not served): the address of a point and the POIs around it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress, province, city, district, township;
    private final List<PoiItem> pois;

    public RegeocodeAddress(String formatAddress, String province, String city, String district, String township,
                            List<PoiItem> pois) {
        this.formatAddress = formatAddress; this.province = province; this.city = city; this.district = district;
        this.township = township; this.pois = pois;
    }

    public String getFormatAddress() { return formatAddress; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getTownship() { return township; }
    public List<PoiItem> getPois() { return pois; }
}
