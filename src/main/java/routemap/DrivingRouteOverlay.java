/*
 * Builds a drive's map objects from a DrivePath; its start and end arrive as LatLonPoint and are
 * converted to LatLng once. The visibility setters take effect only if called before addToMap,
 * which adds the line and markers and keeps the end marker. showTrafficLights works only after
 * addToMap, because before that there is no end marker. zoomToSpan rebuilds the same point list
 * the line uses, so it does not depend on addToMap.
 */
package routemap;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.torririo.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a drive on the map: start and end markers, the road as a line, optionally a marker at each step and
 * at each point passed by, and the number of traffic lights on the end marker.
 */
public class DrivingRouteOverlay {
    private static final int ROUTE_COLOR = 0xFF2F80ED;
    private static final float ROUTE_WIDTH = 18f;

    private final AMap map;
    private final DrivePath path;
    private final LatLng start;
    private final LatLng end;
    /**
     * This list may be null; then no through-point markers are added.
     */
    private final List<LatLonPoint> throughPoints;
    private boolean nodeIconVisible = true;
    private boolean throughPointIconVisible = true;
    private Marker endMarker;

    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this.map = map;
        this.path = path;
        this.start = MapUtils.toLatLng(start);
        this.end = MapUtils.toLatLng(end);
        this.throughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void setThroughPointIconVisibility(boolean visible) {
        this.throughPointIconVisible = visible;
    }

    /** The points the line joins: start, every step's points, end. */
    private List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        // A missing start or end is left out of both the line and the camera bounds. The steps'
        // points are still joined in step order.
        if (start != null) points.add(start);
        for (DriveStep step : path.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) points.add(MapUtils.toLatLng(p));
        }
        if (end != null) points.add(end);
        return points;
    }

    public void addToMap() {
        // Each call adds new objects, so calling it twice draws the route twice.
        map.addPolyline(new PolylineOptions().addAll(routePoints()).width(ROUTE_WIDTH).color(ROUTE_COLOR));
        if (nodeIconVisible) {
            for (DriveStep step : path.getSteps()) {
                if (!step.getPolyline().isEmpty()) {
                    // Adds one marker per step, at the step's first point and titled with its
                    // driving instruction. Steps without points get no marker.
                    map.addMarker(new MarkerOptions().position(MapUtils.toLatLng(step.getPolyline().get(0))).title(step.getInstruction()));
                }
            }
        }
        if (throughPointIconVisible && throughPoints != null) {
            for (LatLonPoint p : throughPoints) map.addMarker(new MarkerOptions().position(MapUtils.toLatLng(p)));
        }
        if (start != null) {
            map.addMarker(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_start)).title("起点"));
        }
        if (end != null) {
            // This is kept so that showTrafficLights can add its snippet later.
            endMarker = map.addMarker(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_end)).title("终点"));
        }
    }

    /** Moves the camera so that the whole route shows. */
    public void zoomToSpan() {
        List<LatLng> points = routePoints();
        if (points.isEmpty()) return;
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng p : points) bounds.include(p);
        // The padding of 100 px keeps the route's outermost points away from the edges of the map
        // view.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    /** Puts the route's traffic light count on the end marker. */
    public void showTrafficLights() {
        // This does nothing when there is no end marker. With 7 traffic lights, the snippet reads
        // 红绿灯7个.
        if (endMarker != null) endMarker.setSnippet("红绿灯" + path.getTotalTrafficlights() + "个");
    }
}
