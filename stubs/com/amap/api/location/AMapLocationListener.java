// Stand-in for the AMap location SDK (a device service, not served): the callback that receives each position.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
