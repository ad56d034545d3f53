package app.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.concurrent.Callable;

import app.zonemap.ZoneMapFiles;
import ib.b_2;

/**
 * Loads a zone map image from disk. kind 0 reads the background file, and any other value reads
 * the text file.
 */
public final class BitmapLoader implements Callable {
    public final Context context;
    public final int imageId;
    public final int kind;

    public BitmapLoader(Context context, int imageId, int kind) {
            this.kind = kind;
            this.context = context;
            this.imageId = imageId;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                b_2.checkNotNullParameter(context, "context");
                String absolutePath = ZoneMapFiles.backgroundFile(imageId, context).getAbsolutePath();
                b_2.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                // decodeFile returns null for a missing or unreadable file. The check on the next
                // line then throws instead of returning null.
                Bitmap img = BitmapFactory.decodeFile(absolutePath);
                b_2.checkNotNullExpressionValue(img, "readBitmap(...)");
                return img;
            default:
                b_2.checkNotNullParameter(context, "context");
                String path = ZoneMapFiles.textFile(imageId, context).getAbsolutePath();
                b_2.checkNotNullExpressionValue(path, "getAbsolutePath(...)");
                Bitmap text = BitmapFactory.decodeFile(path);
                b_2.checkNotNullExpressionValue(text, "readBitmap(...)");
                return text;
        }
    }
}
