/*
 * Groups one zone map's layers: a background bitmap, a text bitmap drawn above the zones, the list
 * of ZoneImage entries and an integer scale.
 */
package app.zonemap;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class ZoneMapData {
    public final Bitmap background;
    public final int scale;
    public final Bitmap text;
    public final List zones;

    public ZoneMapData(int scale, Bitmap background, Bitmap text, ArrayList zones) {
        this.scale = scale;
        this.background = background;
        this.text = text;
        this.zones = zones;
    }
}
