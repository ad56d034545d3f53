/*
 * Draws a closed outline that is a box with a downward-pointing arrow tip in the middle of its
 * bottom edge, filled with one color and outlined in another. The constructor prepares both paints
 * and an empty path. onBoundsChange rebuilds the path from the new bounds and the display density,
 * and draw paints that path twice. Sizes in dp become pixels by truncating products of density.
 */
package app.transit.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class StepMarkerDrawable extends Drawable {
    public final View view;
    public final Path path;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final int strokeWidth;

    @Override
    public final void draw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Fill first, then stroke, so the outline lies over the edge of the fill.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public final void setAlpha(final int alpha) {}
    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {}
    @Override
    public final int getOpacity() {
        return -1;
    }
    public StepMarkerDrawable(
            final View view, final int strokeColor, final int strokeWidth, final int fillColor) {
        super();
        Intrinsics.checkNotNullParameter(view, "parent");
        this.view = view;
        this.strokeWidth = strokeWidth;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the diagonal arrow edges.
        final Paint fillPaint = new Paint(1);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = fillPaint;
        final Paint strokePaint = new Paint(1);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        this.strokePaint = strokePaint;
        this.path = new Path();
    }

    @Override
    public final void onBoundsChange(final Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        final Path path = this.path;
        path.reset();
        // At density 2 with bounds 100 by 40 and strokeWidth 2: arrowSize 10, startLineLen 40,
        // endLineLen 40 - 12 - 2 = 26. The path runs (2,2) down to (2,28), right to (40,28), to
        // the tip (50,38), up to (60,28), right to (98,28), up to (98,2), then closes. The tip
        // lands about one density unit above the bottom.
        final int arrowSize = (int) (5 * view.getResources().getDisplayMetrics().density);
        final int startLineLen = (bounds.width() - arrowSize * 2) / 2;
        final int strokeWidth = this.strokeWidth;
        final int endLineLen = bounds.height() - (int) (6 * view.getResources().getDisplayMetrics().density) - strokeWidth;
        path.moveTo(bounds.left + strokeWidth, bounds.top + strokeWidth);
        path.rLineTo(0.0F, endLineLen);
        path.rLineTo(startLineLen - strokeWidth, 0.0F);
        path.rLineTo(arrowSize, arrowSize);
        path.rLineTo(arrowSize, -arrowSize);
        path.rLineTo(startLineLen - strokeWidth, 0.0F);
        path.rLineTo(0.0F, -endLineLen);
        path.close();
    }
}
