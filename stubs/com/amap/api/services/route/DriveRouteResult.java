// Stand-in for the AMap search SDK (not served): the answer to a drive search, with its taxi fare (yuan).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveRouteResult extends RouteResult {
    private final List<DrivePath> paths;
    private final float taxiCost;

    public DriveRouteResult(LatLonPoint start, LatLonPoint target, List<DrivePath> paths, float taxiCost) {
        super(start, target);
        this.paths = paths;
        this.taxiCost = taxiCost;
    }

    public List<DrivePath> getPaths() { return paths; }
    public float getTaxiCost() { return taxiCost; }
}
