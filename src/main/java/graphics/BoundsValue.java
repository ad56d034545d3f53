/*
 * Converts platform Insets (API 29 and up) to androidx Insets through toCompatInsets.
 */
package graphics;

import androidx.core.graphics.Insets;

public final class BoundsValue {
    private BoundsValue() {
    }

    /** The platform insets as androidx Insets. */
    public static Insets of(android.graphics.Insets insets) {
        return Insets.toCompatInsets(insets);
    }
}
