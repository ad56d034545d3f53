/*
 * Decodes a bitmap from a file that ZoneMapFiles resolves for imageId and the context, picking the
 * background file when kind is 0 and the text file otherwise; call() returns the decoded bitmap
 * and never returns null.
 */
package app.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.concurrent.Callable;

import app.zonemap.ZoneMapFiles;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapLoader implements Callable<Bitmap> {
    public final Context context;
    public final int imageId;
    /**
     * Selects the file to read: 0 means the background file, and every other value means the text
     * file.
     */
    public final int kind;

    public BitmapLoader(Context context, int imageId, int kind) {
            this.kind = kind;
            this.context = context;
            this.imageId = imageId;
    }

    @Override
    public final Bitmap call() {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                String absolutePath = ZoneMapFiles.backgroundFile(imageId, context).getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                Bitmap img = BitmapFactory.decodeFile(absolutePath);
                // decodeFile returns null when the file is absent or cannot be decoded, so this
                // check throws rather than handing back null; the text branch does the same.
                Intrinsics.checkNotNullExpressionValue(img, "readBitmap(...)");
                return img;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                String path = ZoneMapFiles.textFile(imageId, context).getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(path, "getAbsolutePath(...)");
                Bitmap text = BitmapFactory.decodeFile(path);
                Intrinsics.checkNotNullExpressionValue(text, "readBitmap(...)");
                return text;
        }
    }
}
