// Stand-in for the AMap search SDK (a remote route service, not served): routes computed from the query's
// two points: the straight distance times 1.3 for the roads, at 30 km/h driving (a traffic light every
// 800 m), 20 by bus, 15 riding, 5 walking; a query without both points answers code 1101. Answers arrive on the main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() { return from; }
        public LatLonPoint getTo() { return to; }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;
        private String cityd;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
        public int getMode() { return mode; }
        public String getCity() { return city; }
        public int getNightFlag() { return nightFlag; }
        public String getCityd() { return cityd; }
        public void setCityd(String cityd) { this.cityd = cityd; }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
        public int getMode() { return mode; }
        public List<LatLonPoint> getPassedByPoints() { return passedByPoints; }
        public List<List<LatLonPoint>> getAvoidpolygons() { return avoidPolygons; }
        public String getAvoidRoad() { return avoidRoad; }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
    }

    private static final double ROAD_FACTOR = 1.3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is ignored in this stub, while the real class uses it to set up its network
     * search.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    private static boolean complete(FromAndTo ft) {
        return ft != null && ft.getFrom() != null && ft.getTo() != null;
    }

    private static float metres(FromAndTo ft) {
        LatLonPoint a = ft.getFrom(), b = ft.getTo();
        return (float) (Places.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude()) * ROAD_FACTOR);
    }

    private static long seconds(float metres, double kmPerHour) {
        return Math.round(metres / (kmPerHour * 1000.0 / 3600.0));
    }

    private static List<LatLonPoint> line(FromAndTo ft) {
        return new ArrayList<>(Arrays.asList(ft.getFrom().copy(), ft.getTo().copy()));
    }

    /**
     * The route is built on the calling thread from the two points alone, and the mode, passed-by
     * points, avoid polygons and avoid road are ignored, whereas the real SDK plans a road route
     * over the network off the main thread.
     */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo ft = query.getFromAndTo();
        DriveRouteResult result = null;
        int code = AMapException.CODE_AMAP_INVALID_USER_PARAMS;
        if (complete(ft)) {
            float d = metres(ft);
            long t = seconds(d, 30);
            DriveStep step = new DriveStep("从起点驾车到终点", d, t, line(ft));
            DrivePath path = new DrivePath(d, t, line(ft), Collections.singletonList(step), Math.round(d / 800f));
            float km = d / 1000f;
            float fare = km <= 3f ? 11f : 11f + (km - 3f) * 2.5f;
            result = new DriveRouteResult(ft.getFrom(), ft.getTo(), Collections.singletonList(path), Math.round(fare * 10f) / 10f);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        DriveRouteResult r = result;
        int c = code;
        handler.post(() -> { if (listener != null) listener.onDriveRouteSearched(r, c); });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        FromAndTo ft = query.getFromAndTo();
        WalkRouteResult result = complete(ft) ? new WalkRouteResult(ft.getFrom(), ft.getTo(),
                Collections.singletonList(new WalkPath(metres(ft), seconds(metres(ft), 5), line(ft)))) : null;
        int code = result != null ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_INVALID_USER_PARAMS;
        handler.post(() -> { if (listener != null) listener.onWalkRouteSearched(result, code); });
    }

    /**
     * The city, mode and night flag are ignored here, while the real SDK uses them to plan transit
     * lines.
     */
    public void calculateBusRouteAsyn(BusRouteQuery query) {
        FromAndTo ft = query.getFromAndTo();
        BusRouteResult result = complete(ft) ? new BusRouteResult(ft.getFrom(), ft.getTo(),
                Collections.singletonList(new BusPath(metres(ft), seconds(metres(ft), 20), line(ft)))) : null;
        int code = result != null ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_INVALID_USER_PARAMS;
        handler.post(() -> { if (listener != null) listener.onBusRouteSearched(result, code); });
    }
}
