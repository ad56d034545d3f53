/*
 * Turns a base64-encoded PDF into a bitmap of its first page. The bytes are decoded to a temporary
 * file, opened with PdfRenderer, and page 0 is drawn at a size derived from the requested width
 * and optional height. Rendering is synchronized on the shared instance, so concurrent callers
 * take turns, and any failure is logged and gives null.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Base64;

import java.io.File;

public final class PdfBitmapRenderer {
    public static final PdfBitmapRenderer instance = new PdfBitmapRenderer();

    public final synchronized Bitmap renderPdf(String pdfBase64Bytes, int desiredWidth, Integer desiredHeight, boolean transparentBackground) {
        Intrinsics.checkNotNullParameter(pdfBase64Bytes, "pdfBase64Bytes");
        Bitmap bitmap = null;
        try {
            // Invalid base64 throws IllegalArgumentException, which the catch turns into a null
            // result.
            byte[] byteArray = Base64.decode(pdfBase64Bytes, Base64.NO_WRAP);
            File tempFile = File.createTempFile("icon", "pdf");
            Intrinsics.checkNotNull(tempFile);
            Intrinsics.checkNotNull(byteArray);
            kotlin.io.FilesKt.writeBytes(tempFile, byteArray);
            // PdfRenderer needs a seekable file descriptor, which is why the bytes pass through a
            // temporary file.
            ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(fileDescriptor);
            PdfRenderer.Page page = renderer.openPage(0);

            int bitmapWidth = desiredWidth;
            int bitmapHeight;
            if (desiredHeight == null) {
                // Width only: height follows the page's aspect ratio, so a 200x300 page at width
                // 100 becomes 100x150.
                bitmapHeight = (int) ((double) desiredWidth * page.getHeight() / page.getWidth());
            } else {
                // With both given, the smaller scale wins so the page fits inside the box: a
                // 200x300 page in 100x100 uses ratio 1/3 and becomes 66x100.
                double ratio = Math.min(desiredWidth / (double) page.getWidth(), desiredHeight / (double) page.getHeight());
                bitmapWidth = (int)(page.getWidth() * ratio);
                bitmapHeight = (int)(page.getHeight() * ratio);
            }

            final Bitmap bitmap2 = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap2, "createBitmap(...)");
            if (transparentBackground) {
                // The gray pre-fill marks pixels the page leaves untouched, so they can be made
                // transparent after drawing.
                bitmap2.eraseColor(Color.GRAY);
            }

            // Null clip and transform draw the page scaled to fill the whole bitmap.
            page.render(bitmap2, null, null, 1);
            page.close();
            renderer.close();
            tempFile.delete();

            if (transparentBackground) {
                // Pixels still showing the gray background become transparent
                int len = bitmap2.getHeight() * bitmap2.getWidth();
                int[] pixels = new int[len];
                bitmap2.getPixels(pixels, 0, bitmap2.getWidth(), 0, 0, bitmap2.getWidth(), bitmap2.getHeight());

                // Any pixel exactly equal to Color.GRAY turns transparent, whether it came from
                // the fill or from the page itself.
                for (int i = 0; i < len; ++i) {
                    if (pixels[i] == Color.GRAY) {
                        pixels[i] = Color.TRANSPARENT;
                    }
                }
                bitmap2.setPixels(pixels, 0, bitmap2.getWidth(), 0, 0, bitmap2.getWidth(), bitmap2.getHeight());
            }
            bitmap = bitmap2;
        } catch (Exception e) {
            AppGlobals.LOGGER.logException("al.b", "Reading PDF failed", e, null, 24);
        }
        return bitmap;
    }

    /** The first page of a base64 PDF as a bitmap (ActionDef's icons); null when it can't be read. */
    public final Bitmap renderPdfToBitmap(String pdfBase64Bytes, int desiredWidth, Integer desiredHeight, boolean transparentBackground) {
        return renderPdf(pdfBase64Bytes, desiredWidth, desiredHeight, transparentBackground);
    }
}
