package routemap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/** Conversions for the route screen: search points to map points, and route length and time as text. */
public final class MapUtils {
    private MapUtils() {
    }

    /** The map point of a search point; null stays null. */
    public static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** Seconds as whole minutes, at least 1, e.g. 150 gives "3". */
    public static String formatDuration(int seconds) {
        // Rounds to nearest (90 s gives "2"), then never shows 0: 20 s gives "1".
        return String.valueOf(Math.max(1, Math.round(seconds / 60f)));
    }

    /** Metres as kilometres with one decimal, e.g. 2345 gives "2.3". */
    public static String formatDistance(int metres) {
        // Locale.US keeps the decimal point a dot, whatever the phone's language.
        return String.format(Locale.US, "%.1f", metres / 1000f);
    }
}
