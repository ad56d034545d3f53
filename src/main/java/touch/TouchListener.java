/*
 * Routes a view's touch events by kind. Kind 1 passes them to the zone map's gesture detector,
 * whose answer says whether the event was consumed.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import app.zonemap.ZoneMapView2;

/**
 * Touch listener chosen by kind; kind 1 hands the zone map's touches to its gesture detector.
 */
public final class TouchListener implements View.OnTouchListener {
    public final Object owner;
    public final int kind;

    public TouchListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 1) {
            return ((ZoneMapView2) owner).gestureDetector.onTouchEvent(event);
        }
        // Any other kind returns false, so the event is left to the view's own handling.
        return false;
    }
}
