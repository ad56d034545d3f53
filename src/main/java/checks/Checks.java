/*
 * Adds a dp-to-pixel conversion to the shared checks. Because it extends common.Checks, its static
 * checks can be reached under this name.
 */
package checks;

import android.content.Context;
import android.util.TypedValue;

/** common.Checks (Kotlin's compiled-in checks) under the name the zone map imports, and its dp-to-pixel conversion. */
public final class Checks extends common.Checks {
    private Checks() {
    }

    /** [dp] density-independent pixels in whole pixels on this device (e.g. 16 dp at 3x = 48). */
    public static int dpToPx(int dp, Context context) {
        // applyDimension multiplies by the display density and the cast truncates. For example, 10
        // dp at density 2.625 gives 26.25, which becomes 26, never rounded up.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
