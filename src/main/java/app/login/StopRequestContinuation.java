package app.login;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.cards.StringFormatter;
import app.dialogs.ErrorDialogLambda;
import app.payment2.FavoriteActions;
import app.cache.CacheKey;
import app.cache.StopUpdateType;
import app.cache.UpdateMode;
import app.remote.GetRequest;
import app.remote.ResponseParser;
import app.ticket.query.StopQuery;
import app.transit.FilterLocationRequest;
import app.transit.StopRequest;
import app.upgrade.AppStatusHolder;
import instance.BiometricUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;
import u4.d2_2;

/**
 * Coroutine body that clears and requests an update of a stop, narrows its destinations when a
 * location filter is set, and then queries the database.
 */
public final class StopRequestContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    public final AppStatusHolder dataStore;
    public final TraceId traceId;
    public final StopRequest stopRequest;

    public StopRequestContinuation(AppStatusHolder appStatusHolder, TraceId traceId, StopRequest stopRequest, Continuation continuation) {
        super(2, continuation);
        this.dataStore = appStatusHolder;
        this.traceId = traceId;
        this.stopRequest = stopRequest;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StopRequestContinuation stopRequestContinuation = new StopRequestContinuation(this.dataStore, this.traceId, this.stopRequest, continuation);
        stopRequestContinuation.context = obj;
        return stopRequestContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StopRequestContinuation) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = (Context) this.context;
        AppStatusHolder appStatusHolder = this.dataStore;
        TraceId traceId = this.traceId;
        StopRequest stopRequest = this.stopRequest;
        StopQuery stopQuery = stopRequest.stopDbQuery;
        // Cached stops are cleared before the update is requested, so stale entries are not
        // served.
        FavoriteActions.clearStops(appStatusHolder, context, traceId, stopQuery.stopId);
        int stopId;
        FallbackRefreshCoroutine.actions.requestUpdate(appStatusHolder, context, traceId, new CacheKey(StopUpdateType.STOP, UpdateMode.NORMAL_UPDATED, stopId = stopQuery.stopId));
        FilterLocationRequest filterLocationRequest = stopRequest.filterLocationRequest;
        if (filterLocationRequest != null) {
            Iterable transportSubmodes = stopQuery.transportSubmodes;
            Pair[] params = new Pair[1];
            String locationId = filterLocationRequest.locationId;
            params[0] = new Pair("stopId", locationId);
            ArrayList values = kotlin.collections.CollectionsKt.arrayListOf(params);
            // One "transportSubmode" parameter is added per submode, after the "stopId" parameter.
            for (String submode : (Iterable<String>) transportSubmodes) {
                values.add(new Pair("transportSubmode", submode));
            }
            // Only destinations reachable from the filtered location are kept
            GetRequest request = new GetRequest(appStatusHolder, context, StringFormatter.format("stop/", stopId, "/validDestinations"), values, null, null, null, 112);
            List result = (List) TraceIdFactory.execute(request, ResponseParser.STOP_LIST_PARSER);
            // A missing parse result fails the coroutine before the query's destinations are
            // replaced.
            if (result == null) {
                throw new IllegalStateException("Content not parsed");
            }
            // This mutates the shared query object that the database lookup below reads.
            stopQuery.destinationIds = result;
        }
        AppDatabase instance = BiometricUtils.getDatabase();
        d2_2 config = new d2_2();
        return p8.b_2.P(new h4.i_2(config, null, new ErrorDialogLambda(13, instance, stopQuery)));
    }
}
