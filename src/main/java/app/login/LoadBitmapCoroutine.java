/*
 * Coroutine body that reads a position bitmap from disk. The cache key pairs a ZoneMapData with a
 * ZoneImage, and the body takes the scale from the first and the zone id from the second. It
 * resolves the file with ZoneMapFiles.posFile, decodes it and returns the Bitmap. The Context
 * arrives through create, which invoke calls.
 */
package app.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.zonemap.ZoneImage;
import app.zonemap.ZoneMapData;
import app.zonemap.ZoneMapFiles;

public final class LoadBitmapCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object context;
    /**
     * The first element must be a ZoneMapData and the second a ZoneImage; other types fail with
     * ClassCastException in invokeSuspend.
     */
    public final kotlin.Pair cacheKey;

    public LoadBitmapCoroutine(kotlin.Pair cacheKey, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.cacheKey = cacheKey;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        LoadBitmapCoroutine coroutine = new LoadBitmapCoroutine(cacheKey, continuation);
        coroutine.context = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        return ((LoadBitmapCoroutine) create((Context) context, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        Context context = (Context) this.context;
        kotlin.Pair cacheKey = this.cacheKey;
        // For example, a key holding map data with scale 2 and the image for zone "Z1" reads the
        // file from posFile(context, 2, "Z1").
        int scale = ((ZoneMapData) cacheKey.getFirst()).scale;
        String zoneId = ((ZoneImage) cacheKey.getSecond()).zoneId;

        // context is null on an instance not made by create; this check throws before any file
        // access in that case.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zoneId, "zoneId");
        String absolutePath = ZoneMapFiles.posFile(context, scale, zoneId).getAbsolutePath();

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        // A missing or undecodable file yields null here, which the next check turns into an
        // exception rather than a null result.
        Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "readBitmap(...)");
        return bitmap;
    }
}
