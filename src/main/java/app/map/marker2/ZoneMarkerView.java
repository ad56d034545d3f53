/*
 * A marker view that adds a zone id to ImageMarkerView's offset bitmap drawing, so a caller can
 * tell which zone a marker stands for.
 */
package app.map.marker2;

import android.content.Context;
import android.graphics.Bitmap;

import app.zonemap.MapOffset;

public final class ZoneMarkerView extends ImageMarkerView {
    public final String zoneId;

    public ZoneMarkerView(Context context, String zoneId, Bitmap bitmap, MapOffset position) {
        super(context, bitmap, position);
        // These checks run after super, so a null bitmap or position has already failed the parent
        // constructor's own checks.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zoneId, "zoneId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position, "position");
        this.zoneId = zoneId;
    }

    public final String getZoneId() {
        return this.zoneId;
    }
}
