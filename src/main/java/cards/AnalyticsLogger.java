/*
 * Holds a kind and a flags value given at construction. Only the location lookup is defined here,
 * and it reads neither field. It returns the most recent fix across all enabled providers, or
 * null.
 */
package cards;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;


/**
 * One class for several small helpers, picked by kind (as the app builds it: {@code new
 * AnalyticsLogger(kind, 0)}). Kind 11 ({@code app.util.Constants.DEFAULT_LOGGER}) answers the
 * device's last known location, which the departure and favourite lists sort by.
 */
public final class AnalyticsLogger {
    public final int kind;
    public final int flags;

    public AnalyticsLogger(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    /**
     * The newest location any provider knows, or null without a location permission or when no
     * provider has a fix.
     */
    public final Location getLastLocation(Context context) {
        // This permission check comes first, so the location service is never queried without the
        // permission.
        if (!util.Location.hasLocationPermission(context)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers. When every one of them has no fix,
            // best stays null.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // A strictly newer time wins, so on a tie the provider listed first is kept. For
                // example, gps at 1000 ms and network at 2000 ms gives the network fix.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // getLastKnownLocation throws SecurityException when the permission is missing at call
            // time, and that case answers null just as the early check does.
            return null;
        }
        return best;
    }

    /** The same as {@link #getLastLocation}, as the Kotlin callers name it. */
    public final Location lastKnownLocation(Context context) {
        return getLastLocation(context);
    }
}
