// Stand-in for the AMap search SDK (not served): the answer to a ride route search.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RideRouteResult extends RouteResult {
    private final List<RidePath> paths;

    public RideRouteResult(LatLonPoint start, LatLonPoint target, List<RidePath> paths) {
        super(start, target);
        this.paths = paths;
    }

    public List<RidePath> getPaths() { return paths; }
}
