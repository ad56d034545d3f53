/*
 * Builds cache file paths for zone map number i under the app's files directory and writes
 * rendered map images into them. Every file name carries the value from fontScale, so each text
 * size gets its own set of files. renderToFile renders a PDF through PdfBitmapRenderer at a size
 * taken from the screen and stores it as WebP. listTileIds reads tile ids back out of the names
 * that tileFile produces.
 */
package app.zonemap;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Size;

import android.util.TypedValue;

import app.util.PdfBitmapRenderer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.RangesKt;

public final class ZoneMapFiles {
    public static File backgroundFile(int i, Context context) {
        return new File(zoneDir(i, context), "background-" + fontScale(context) + ".webp");
    }

    /**
     * Scales below 1.0 are raised to 1.0, so they share the 1.0 files. The float is concatenated
     * into names, so 0.85 gives "background-1.0.webp" and 1.3 gives "background-1.3.webp".
     */
    public static float fontScale(Context context) {
        return RangesKt.coerceAtLeast(context.getResources().getConfiguration().fontScale, 1.0f);
    }

    /**
     * Returns an empty list when listFiles gives null, for example when the directory does not
     * exist. Otherwise the ids follow listFiles order, which is unspecified.
     */
    public static List listTileIds(int i, Context context) {
        File[] listFiles = zoneDir(i, context).listFiles(new TileFileFilter());
        if (listFiles != null) {
            ArrayList arrayList = new ArrayList(listFiles.length);
            for (File file : listFiles) {
                // Example: "tile-abc-1.0.webp" has its first '-' at or after index 6 at position
                // 8, giving substring(5, 8) = "abc". An id that itself contains '-' after its
                // first character is cut there. A name with no such '-' makes indexOf return -1,
                // and substring then throws.
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                String name2 = file.getName();
                Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
                // Text between the "tile-" prefix and the next '-'
                String substring = name.substring(5, name2.indexOf("-", 6));
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                arrayList.add(substring);
            }
            return arrayList;
        }
        return CollectionsKt.emptyList();
    }

    public static File posFile(Context context, int i, String str) {
        return new File(zoneDir(i, context), "pos-" + str + "-" + fontScale(context) + ".webp");
    }

    /**
     * The bitmap size always follows portrait axes: in portrait (orientation 1) width comes from
     * widthPixels, and otherwise the two are swapped. Each axis loses 2 × 16dp of margin and is
     * multiplied by fontScale and by f. Example: a 1080×2340 portrait screen at density 2.625 has
     * 16dp = 42px, so with scale 1 and f = 1 the size is 996×2256. The flag passed to the renderer
     * is true only when z is set and the screen is narrower than 800px.
     */
    public static void renderToFile(Context context, File file, float f, String str, boolean z) throws IOException {
        boolean z2 = z && context.getResources().getDisplayMetrics().widthPixels < 800;
        PdfBitmapRenderer pdfBitmapRenderer = PdfBitmapRenderer.instance;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpToPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        int i = context.getResources().getConfiguration().orientation == 1 ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        float f2 = 2 * dpToPx;
        float f3 = ((float) i) - f2;
        Size createSize = new Size((int) ((f3 * fontScale(context)) * f), (int) (((((float) (context.getResources().getConfiguration().orientation == 1 ? displayMetrics.heightPixels : displayMetrics.widthPixels)) - f2) * fontScale(context)) * f));
        Bitmap renderPdfToBitmap = pdfBitmapRenderer.renderPdfToBitmap(str, createSize.getWidth(), createSize.getHeight(), z2);
        // A null render throws with the target path, and no file is created.
        if (renderPdfToBitmap != null) {
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                // Creates the zonemap directory first, because FileOutputStream cannot open a file
                // in a missing directory. An existing file is truncated and overwritten.
                parentFile.mkdirs();
            }
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            renderPdfToBitmap.compress(Bitmap.CompressFormat.WEBP, 100, fileOutputStream);
            fileOutputStream.close();
            // The bitmap is recycled once it has been written, so callers get only the file.
            renderPdfToBitmap.recycle();
        } else {
            throw new IllegalStateException("Requested " + file.getAbsoluteFile());
        }
    }

    public static File tileFile(Context context, int i, String str) {
        return new File(zoneDir(i, context), "tile-" + str + "-" + fontScale(context) + ".webp");
    }

    public static File textFile(int i, Context context) {
        return new File(zoneDir(i, context), "text-" + fontScale(context) + ".webp");
    }

    public static File zoneDir(int i, Context context) {
        // The slashes around the name do not matter, because File resolves this as the child
        // directory "zonemap-i" of the files directory.
        return new File(context.getFilesDir(), "/zonemap-" + i + "/");
    }
}
