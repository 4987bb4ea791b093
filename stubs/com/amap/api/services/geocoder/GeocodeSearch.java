// Stand-in for the AMap search SDK (a remote service, not served): geocode and reverse geocode answered
// from the stand-in's place list (com.amap.api.services.core.Places), delivered on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the local place list and never throws, unlike the real SDK, whose synchronous lookup
     * makes a network request and throws AMapException on failure.
     */
    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) {
        List<GeocodeAddress> list = new ArrayList<>();
        for (Places.Place p : Places.byName(query.getLocationName(), query.getCity())) {
            list.add(new GeocodeAddress(p.formatAddress(), p.province, p.city, p.district, p.township,
                    p.isArea() ? p.type : "兴趣点", p.point()));
        }
        return list;
    }

    /**
     * The lookup runs at once on the calling thread and only the callback is posted, whereas the
     * real SDK searches on a worker thread.
     */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        GeocodeResult result = new GeocodeResult(query, getFromLocationName(query));
        handler.post(() -> {
            if (listener != null) listener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        Places.Place near = Places.nearest(point.getLatitude(), point.getLongitude());
        List<PoiItem> pois = new ArrayList<>();
        for (Places.Place p : Places.around(point.getLatitude(), point.getLongitude(), query.getRadius())) {
            pois.add(PoiItem.of(p, point));
        }
        return new RegeocodeAddress(near.formatAddress(), near.province, near.city, near.district, near.township, pois);
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
        handler.post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
