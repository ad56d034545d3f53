/*
 * A GestureDetector built from a context and a listener, with one extra call that switches
 * long-press detection on.
 */
package gestures;

import android.content.Context;
import android.view.GestureDetector;

/** The zone map's gesture detector (pan and tap, see app.zonemap.ZoneMapGestureListener). */
public final class GestureHelper extends GestureDetector {
    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        super(context, listener);
    }

    /** Switches long-press detection on (the map's listener ignores long presses). */
    public final void enable() {
        // GestureDetector detects long presses by default, so this matters only after detection
        // was switched off.
        setIsLongpressEnabled(true);
    }
}
