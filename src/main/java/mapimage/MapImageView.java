/*
 * Adds nothing to ZoneBackgroundView: the constructor hands the bitmap and MapOffset straight on,
 * so placement and drawing follow the parent.
 */
package mapimage;

import android.content.Context;
import android.graphics.Bitmap;

import app.zonemap.MapOffset;

import widgets.ZoneBackgroundView;

/** A bitmap laid over the zone map at the map's scroll position (e.g. the loaded position image of a zone). */
public final class MapImageView extends ZoneBackgroundView {
    public MapImageView(Context context, Bitmap bitmap, MapOffset displayOptions) {
        super(context, bitmap, displayOptions);
    }
}
