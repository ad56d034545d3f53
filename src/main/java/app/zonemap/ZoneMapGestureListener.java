/*
 * Handles gestures for a ZoneMapView2. Scrolling moves the view's shared MapOffset, clamps it to
 * the view's bounds and invalidates every child of the container so all layers redraw at the new
 * position. A single tap is mapped into background-bitmap coordinates and selects the first zone
 * whose bitmap is opaque at that point. It reports the selection through the view's onZoneSelected
 * callback and then shows only that zone. Long presses, show-press and flings do nothing.
 */
package app.zonemap;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.ticket4.CollectionFactory;

import checks.Checks;

import java.util.Iterator;

import widgets.ZoneView;

public final class ZoneMapGestureListener implements GestureDetector.OnGestureListener {
    public final ZoneMapView2 view;

    public ZoneMapGestureListener(ZoneMapView2 zoneMapView2) {
        this.view = zoneMapView2;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        Checks.checkNotNullParameter(e, "e");
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Checks.checkNotNullParameter(motionEvent2, "e2");
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        Checks.checkNotNullParameter(e, "e");
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Checks.checkNotNullParameter(motionEvent2, "e2");
        // Distances are the previous point minus the current one, so subtracting them moves the
        // map with the finger. Example: dragging right by 30px gives f = -30, and offsetX grows by
        // 30 before it is clamped.
        ZoneMapView2 zoneMapView2 = this.view;
        MapOffset mapOffset = zoneMapView2.offset;
        mapOffset.offsetX -= f;
        mapOffset.offsetY -= f2;
        mapOffset.offsetX = zoneMapView2.clampX(mapOffset.offsetX);
        MapOffset mapOffset2 = zoneMapView2.offset;
        mapOffset2.offsetY = zoneMapView2.clampY(mapOffset2.offsetY);
        // Every layer reads the same offset, so each child must redraw for the layers to stay
        // aligned.
        for (View child : (Iterable<View>) CollectionFactory.children(zoneMapView2.container)) {
            child.invalidate();
        }
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        Checks.checkNotNullParameter(e, "e");
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        Checks.checkNotNullParameter(e, "e");
        ZoneMapView2 zoneMapView2 = this.view;
        zoneMapView2.getClass();
        Matrix matrix = new Matrix();
        // Inverting the background's image matrix turns view coordinates into background-bitmap
        // pixel coordinates.
        zoneMapView2.backgroundView.getImageMatrix().invert(matrix);
        float[] fArr = new float[2];
        fArr[0] = e.getX();
        fArr[1] = e.getY();
        matrix.mapPoints(fArr);
        // First zone with a non-transparent pixel under the tapped point
        Iterator iterator = zoneMapView2.zoneViews.iterator();
        Object hit;
        ZoneView candidate;
        int localX;
        int localY;
        // A zone is hit when the local point lies inside its bitmap and the pixel there is not 0,
        // which is fully transparent. Column 0 and row 0 are excluded. Example: a tap mapped to
        // (120, 80) on a zone at offset (100, 50) checks pixel (20, 30).
        do {
            if (!iterator.hasNext()) {
                hit = null;
                break;
            }
            hit = iterator.next();
            candidate = (ZoneView) hit;
            int tapX = (int) fArr[0];
            int tapY = (int) fArr[1];
            localX = tapX - (int) candidate.getPosition().offsetX;
            localY = tapY - (int) candidate.getPosition().offsetY;
        } while (1 > localX || localX >= candidate.getBitmap().getWidth() || 1 > localY || localY >= candidate.getBitmap().getHeight()
                || candidate.getBitmap().getPixel(localX, localY) == 0);
        ZoneView zoneView = (ZoneView) hit;
        boolean handled = false;
        // The callback runs before selectZone. When no zone is hit, the tap is left unhandled and
        // false is returned.
        if (zoneView != null) {
            String zoneId = zoneView.getZoneId();
            zoneMapView2.onZoneSelected.invoke(zoneId);
            zoneMapView2.selectZone(zoneView.getZoneId());
            handled = true;
        }
        return handled;
    }
}
