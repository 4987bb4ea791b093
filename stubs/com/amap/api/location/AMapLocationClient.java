// Stand-in for the AMap location SDK (location is a device, not served here): reports the position that
// the system property "amap.location" gives ("latitude,longitude"; default a point in Hangzhou; "off"
// reports error 12, no location), with province and city of the nearest place the stand-in knows.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";
    static final String DEFAULT_LOCATION = "30.2592,120.1300";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    /** Reports one position (the stand-in has no moving device, so a continuous request reports once too). */
    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started) return;
            AMapLocation location = currentLocation();
            for (AMapLocationListener l : new ArrayList<>(listeners)) l.onLocationChanged(location);
            if (option.isOnceLocation()) started = false;
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Unlike AMap, which gives the last cached position, this works out the current one from the
     * property on each call.
     */
    public AMapLocation getLastKnownLocation() {
        return currentLocation();
    }

    static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).trim();
        String[] parts = setting.split(",");
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            location.setLatitude(lat);
            location.setLongitude(lng);
            Places.Place near = Places.nearest(lat, lng);
            if (near != null) {
                location.setProvince(near.province);
                location.setCity(near.city);
            }
        } catch (RuntimeException e) {
            location.setErrorCode(12);
            location.setErrorInfo("no location: " + LOCATION_PROPERTY + "=" + setting);
        }
        return location;
    }
}
