/*
 * Scroller that ignores the requested duration and runs every scroll started through the
 * five-argument startScroll for a fixed time.
 */
package app.situation;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller with fixed animation duration.
 */
public final class FixedDurationScroller extends Scroller {

    /**
     * Duration in milliseconds used for each such scroll.
     */
    private static final int SCROLL_DURATION = 350;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int unused) {
        // The caller's duration argument is discarded and replaced by SCROLL_DURATION.
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }
}
