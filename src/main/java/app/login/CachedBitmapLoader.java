/*
 * Loads one zone image: call() resolves the tile file for the stored context, image size and zone
 * id through ZoneMapFiles.tileFile, decodes it with BitmapFactory and pairs the bitmap with the
 * zone id in a ZoneImage.
 */
package app.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.zonemap.ZoneImage;
import app.zonemap.ZoneMapFiles;

import java.util.concurrent.Callable;

public final class CachedBitmapLoader implements Callable<ZoneImage> {

    public final String zoneId;
    public final Context context;
    public final int imageSize;

    public CachedBitmapLoader(Context context, int imageSize, String zoneId) {
        this.zoneId = zoneId;
        this.context = context;
        this.imageSize = imageSize;
    }

    @Override
    public final ZoneImage call() {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zoneId, "zoneId");

        String absolutePath = ZoneMapFiles.tileFile(context, imageSize, zoneId).getAbsolutePath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");

        // decodeFile returns null for a missing or undecodable file, and the check after it then
        // throws instead of building a ZoneImage without a bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "readBitmap(...)");

        return new ZoneImage(zoneId, bitmap);
    }
}
