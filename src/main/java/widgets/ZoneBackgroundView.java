/*
 * Builds a zone map layer as an image view that paints a given bitmap itself, offset by a
 * MapOffset shared with the other layers.
 */
package widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatImageView;

import app.zonemap.MapOffset;

/**
 * One layer of the zone map: draws its bitmap at the map's shared scroll position, so all layers
 * pan together. Its image matrix stays the identity (scale type MATRIX, no drawable), so a tap's view
 * coordinates minus the position are the bitmap's coordinates.
 */
public class ZoneBackgroundView extends AppCompatImageView {
    private final Bitmap bitmap;
    private final MapOffset position;

    public ZoneBackgroundView(Context context, Bitmap bitmap, MapOffset position) {
        super(context);
        this.bitmap = bitmap;
        this.position = position;
        setScaleType(ScaleType.MATRIX);
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final MapOffset getPosition() {
        return position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null bitmap draws nothing beyond what the image view itself draws.
        if (bitmap != null) {
            // The offset is read on every draw, so a changed position shows once the layer is
            // invalidated.
            canvas.drawBitmap(bitmap, position.offsetX, position.offsetY, null);
        }
    }
}
