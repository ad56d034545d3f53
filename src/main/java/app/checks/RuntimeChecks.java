/*
 * Adds one location check to the inherited Checks helpers; the class has no instances.
 */
package app.checks;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

import common.Checks;

/**
 * Kotlin's null checks (common.Checks) under the name LocationFragment imports, plus the check
 * whether the device's location service is switched on.
 */
public final class RuntimeChecks extends Checks {
    private RuntimeChecks() {
    }

    /** True when location is switched on in the system settings. */
    public static boolean isLocationEnabled(Context context) {
        // getSystemService may return null, in which case the method answers false instead of
        // throwing; otherwise LocationManagerCompat reads the system location switch.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }
}
