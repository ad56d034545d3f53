/*
 * An image view that draws one bitmap at a fixed offset, and in dark mode draws it through a
 * shared colour-filter paint. The constructor fixes the bitmap, the offset and the dark-mode flag
 * once, so a later theme change only shows in newly made views. onDraw draws the bitmap itself,
 * and then the superclass draws any drawable set on the view on top. A recycled bitmap is skipped.
 */
package app.map.marker2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zonemap.MapOffset;

import androidx.appcompat.widget.AppCompatImageView;
import app.helpers.CommonUtils;

import no.fylkestrafikk.tromsbillett.R;

public class ImageMarkerView extends AppCompatImageView {
    public final Bitmap bitmap;
    /**
     * Read once from the context at construction, not on each draw.
     */
    public final boolean grayscale;
    public final MapOffset position;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG. One paint is shared by every instance, so changing it
     * affects all markers.
     */
    public static final Paint GRAYSCALE_PAINT = new Paint(1);

    static {
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1.0F, 0.0F, 0.0F, 0.0F, 1.0F,
                0.0F, 1.0F, 0.0F, 0.0F, 1.0F,
                0.0F, 0.0F, 1.0F, 0.0F, 1.0F,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F
        });
        GRAYSCALE_PAINT.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public ImageMarkerView(Context context, Bitmap bitmap, MapOffset position) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position, "position");
        this.bitmap = bitmap;
        this.position = position;
        this.grayscale = CommonUtils.isDarkMode(context);
        // -1 is MATCH_PARENT for both width and height, so the marker fills its FrameLayout
        // parent.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // CENTER keeps any drawable at its own size with no scaling.
        setScaleType(ImageView.ScaleType.CENTER);
        setContentDescription(context.getString(R.string.zones_tab_name));
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final MapOffset getPosition() {
        return this.position;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "canvas");
        Bitmap bitmap = this.bitmap;
        // Drawing a recycled bitmap would throw, so the custom draw is skipped and only
        // super.onDraw runs.
        if (!bitmap.isRecycled()) {
            if (this.grayscale) {
                // The offset places the bitmap's top-left corner in the view's canvas coordinates.
                canvas.drawBitmap(bitmap, this.position.offsetX, this.position.offsetY, GRAYSCALE_PAINT);
            } else {
                canvas.drawBitmap(bitmap, this.position.offsetX, this.position.offsetY, null);
            }
        }
        super.onDraw(canvas);
    }
}
