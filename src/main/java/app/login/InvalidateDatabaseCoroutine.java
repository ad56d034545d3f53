/*
 * Resets the local database for a Context receiver. invokeSuspend calls
 * FavoriteActions.invalidateDatabase with the captured trace id and then writes a log line under
 * SyncLogTag's tag. create binds a fresh instance to the continuation and stores the receiver in
 * L$0.
 */
package app.login;

import android.content.Context;

import app.service.Logger2;
import app.payment2.FavoriteActions;
import app.util.AppGlobals;
import no.calvadex.mobile.restful.TraceId;

public final class InvalidateDatabaseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TraceId $traceId;
    public Object L$0;

    public InvalidateDatabaseCoroutine(TraceId traceId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$traceId = traceId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        InvalidateDatabaseCoroutine invalidateDatabaseCoroutine = new InvalidateDatabaseCoroutine(this.$traceId, continuation);
        invalidateDatabaseCoroutine.L$0 = obj;
        return invalidateDatabaseCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InvalidateDatabaseCoroutine) create((Context) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = (Context) this.L$0;
        String authTag = AuthLogTag.tag;
        FavoriteActions.invalidateDatabase(context, this.$traceId);
        Logger2 logger = AppGlobals.LOGGER;
        // Logged only after invalidateDatabase returns; if it throws, the exception leaves
        // invokeSuspend and nothing is logged.
        Logger2.log(SyncLogTag.tag, "Database was invalidated and reset.", null, this.$traceId, 20);
        // The caller receives Unit, so success shows only as the absence of an exception.
        return kotlin.Unit.INSTANCE;
    }
}
