/*
 * Adds a zone id to a zone map layer. Drawing and position come unchanged from ZoneBackgroundView,
 * so the id only lets callers tell the layers apart.
 */
package widgets;

import android.content.Context;
import android.graphics.Bitmap;

import app.zonemap.MapOffset;

/** The map layer of one zone (shown when that zone is selected); its bitmap is opaque inside the zone. */
public final class ZoneView extends ZoneBackgroundView {
    private final String zoneId;

    public ZoneView(Context context, String zoneId, Bitmap bitmap, MapOffset position) {
        super(context, bitmap, position);
        this.zoneId = zoneId;
    }

    public final String getZoneId() {
        return zoneId;
    }
}
