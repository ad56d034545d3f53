/*
 * Paints mitred border strips along the top, right and bottom edges, each with its own inset width
 * and color, and leaves the left edge open. Every draw copies the current bounds, temporarily
 * shrinks them to the area inside the insets, then restores the copy before painting, so the
 * bounds are unchanged when draw returns. Each strip is a four-point polygon whose inner corners
 * meet the next strip on a diagonal.
 */
package app.transit.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

/** A Drawable with a flat left side and borders on the three remaining sides. */
public final class ThreeSidedBorderDrawable extends Drawable {
    public final Drawable innerDrawable = null;
    /**
     * Replaced on each draw by a copy of the drawable's bounds; the strips below are computed from
     * this copy.
     */
    public Rect bounds = new Rect();
    public Rect insetBounds;
    public final Paint paint = new Paint();
    public final Path path = new Path();
    /**
     * Insets are in pixels and default to 0. A strip is drawn only when its inset is above zero,
     * so nothing is painted until at least one inset is set.
     */
    public int topInset;
    public int rightInset;
    public int bottomInset;
    /**
     * All three strip colors start with the same value.
     */
    public int topColor = -16777216;
    public int rightColor = -16777216;
    public int bottomColor = -16777216;

    @Override
    public final void draw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Rect r = copyBounds();
        Intrinsics.checkNotNullExpressionValue(r, "copyBounds(...)");
        this.bounds = r;
        Rect t = copyBounds();
        Intrinsics.checkNotNullExpressionValue(t, "copyBounds(...)");
        this.insetBounds = t;
        // The left edge keeps its position; only right, top and bottom move inward by their
        // insets.
        t.left = t.left;
        t.right -= rightInset;
        t.top += topInset;
        t.bottom -= bottomInset;
        setBounds(t);
        final Drawable d = this.innerDrawable;
        if (d != null) {
            Rect tRect = this.insetBounds;
            if (tRect == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tRect");
                throw null;
            }
            d.setBounds(tRect);
            d.draw(canvas);
        }
        // Restores the outer bounds copied at the start, so the strips and later callers see the
        // full rectangle.
        setBounds(bounds);
        Paint p = paint;
        p.setPathEffect(null);
        // Fill-and-stroke at width 0 fills each polygon and adds a hairline edge, and
        // anti-aliasing smooths the diagonal joins.
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setAntiAlias(true);
        p.setStrokeWidth(0.0F);
        canvas.save();
        // With bounds (0,0)-(100,50), rightInset 4, topInset 2 and bottomInset 2, the right strip
        // is (100,0), (96,2), (96,48), (100,50): a trapezoid whose slanted ends meet the top and
        // bottom strips.
        if (this.rightInset > 0) {
            this.path.reset();
            p.setColor(this.rightColor);
            path.moveTo(bounds.right, bounds.top);
            path.lineTo(bounds.right - rightInset, bounds.top + topInset);
            path.lineTo(bounds.right - rightInset, bounds.bottom - bottomInset);
            path.lineTo(bounds.right, bounds.bottom);
            path.close();
            canvas.drawPath(path, p);
        }
        if (topInset > 0) {
            path.reset();
            p.setColor(topColor);
            // The lower edge of the top strip stops at right minus rightInset, so the example
            // above gives (0,0), (0,2), (96,2), (100,0).
            path.moveTo(bounds.left, bounds.top);
            path.lineTo(bounds.left, bounds.top + topInset);
            path.lineTo(bounds.right - rightInset, bounds.top + topInset);
            path.lineTo(bounds.right, bounds.top);
            path.close();
            canvas.drawPath(path, p);
        }
        if (bottomInset > 0) {
            path.reset();
            p.setColor(bottomColor);
            // Mirrors the top strip along the bottom edge; in the same example it is (0,50),
            // (0,48), (96,48), (100,50).
            path.moveTo(bounds.left, bounds.bottom);
            path.lineTo(bounds.left, bounds.bottom - bottomInset);
            path.lineTo(bounds.right - rightInset, bounds.bottom - bottomInset);
            path.lineTo(bounds.right, bounds.bottom);
            path.close();
            canvas.drawPath(path, p);
        }
        canvas.restore();
    }

    @Override
    public final void setAlpha(final int alpha) {}

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {}

    @Override
    public final int getOpacity() {
        return 0;
    }
}
