/*
 * Runs a distance request as a coroutine body whose first argument is an Android Context. invoke
 * goes through create, which copies the captured query, repository and trace id into a fresh
 * instance holding that context. It then runs invokeSuspend, which finishes without suspending.
 * When the server reports an unknown stop or distance, the stop is purged from the cache and from
 * the saved favorites before the error propagates.
 */
package app.login;

import android.content.Context;

import app.payment2.FavoriteActions;
import app.cache.CacheReference;
import app.cache.StopUpdateType;
import app.upgrade.AppStatusHolder;
import instance.BackupSupport;
import instance.BiometricUtils;
import journey.query.DistanceRequest;
import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ib.b_2;
import kotlin.Unit;

public final class DepartureLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStatusHolder repository;
    public final TraceId traceId;
    public final DistanceRequest query;
    /**
     * Set only by create; invokeSuspend casts it to Context, so only instances made through create
     * can run.
     */
    public Object context;


    public DepartureLoader(DistanceRequest distanceRequest, AppStatusHolder repository, TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.query = distanceRequest;
        this.repository = repository;
        this.traceId = traceId;
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        return ((DepartureLoader) create((Context) context, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object context, Continuation continuation) {
        DepartureLoader departureLoader = new DepartureLoader(query, repository, traceId, continuation);
        departureLoader.context = context;
        return departureLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        DistanceRequest query = this.query;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Context context = (Context) this.context;

        try {
            return FavoriteActions.requestDistance(context, repository, query, traceId);

        } catch (ServerException e) {
            String message = e.message;
            // Only these three codes trigger cleanup; any other message goes straight to the
            // rethrow below.
            switch (message) {
                case "DISTANCE_UNKNOWN":
                case "STOP_TO_UNKNOWN":
                case "STOP_FROM_UNKNOWN":
                    // the stop is unknown to the server: drop it from the cache and from the stored favorites
                    FavoriteActions.invalidate(new CacheReference(StopUpdateType.STOP, query.action.getStopId(), 4));
                    int stopId = query.action.getStopId();
                    b_2.checkNotNullParameter(context, "context");
                    try {
                        BackupSupport.removeStop(BiometricUtils.getFavoriteDao(), stopId);

                    } catch (Exception error){
                        // A database failure replaces the server error: the caller gets DB_ERROR
                        // with the cause and a fresh trace id, not the ServerException.
                        throw new MessageException("DB_ERROR", context, error, null, TraceIdFactory.newTraceId(), 8);
                    }
            }
            // After cleanup succeeds the original ServerException is still thrown, so callers see
            // the failure in either case.
            throw e;
        }
    }
}
