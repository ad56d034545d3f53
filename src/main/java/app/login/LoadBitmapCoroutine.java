package app.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.zonemap.ZoneImage;
import app.zonemap.ZoneMapData;
import app.zonemap.ZoneMapFiles;

/**
 * Reads the position bitmap for the zone and scale held in the cache key.
 */
public final class LoadBitmapCoroutine extends yb.i_2 implements ec.n_2 {

    public Object context;
    public final rb.g_2 cacheKey;

    public LoadBitmapCoroutine(rb.g_2 cacheKey, wb.e_2 completion) {
        super(2, completion);
        this.cacheKey = cacheKey;
    }

    @Override
    public final wb.e_2 a(Object value, wb.e_2 continuation) {
        LoadBitmapCoroutine coroutine = new LoadBitmapCoroutine(cacheKey, continuation);
        coroutine.context = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        return ((LoadBitmapCoroutine) a((Context) context, (wb.e_2) continuation)).t(rb.p_2.a);
    }

    @Override
    public final Object t(Object result) {
        xb.a_2 suspended = xb.a_2.COROUTINE_SUSPENDED;
        ib.b_2.N2(result);

        Context context = (Context) this.context;
        rb.g_2 cacheKey = this.cacheKey;
        // The key pairs map data with a zone image; the casts fail if it holds other types.
        int scale = ((ZoneMapData) cacheKey.b).scale;
        String zoneId = ((ZoneImage) cacheKey.e).zoneId;

        ib.b_2.K(context, "context");
        ib.b_2.K(zoneId, "zoneId");
        // Uses posFile, not the tileFile used by CachedBitmapLoader.
        String absolutePath = ZoneMapFiles.posFile(context, scale, zoneId).getAbsolutePath();

        ib.b_2.J(absolutePath, "getAbsolutePath(...)");
        Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);

        // A null decode result fails this check, so callers never receive a null bitmap.
        ib.b_2.J(bitmap, "readBitmap(...)");
        return bitmap;
    }
}
