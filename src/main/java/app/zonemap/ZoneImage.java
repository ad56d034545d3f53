/*
 * Pairs a zone id with its bitmap, whose non-transparent pixels mark where the zone lies.
 */
package app.zonemap;

import android.graphics.Bitmap;

public final class ZoneImage {
    public final Bitmap bitmap;
    public final String zoneId;

    public ZoneImage(String zoneId, Bitmap bitmap) {
        this.zoneId = zoneId;
        this.bitmap = bitmap;
    }
}
