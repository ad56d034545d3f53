/*
 * Refreshes an owner's stop data and returns paged stop rows. invokeSuspend calls
 * FavoriteActions.clearStops and then refreshes the STOP cache key for the owner id; if the
 * request has a location filter, it fetches the valid destinations from the server and writes them
 * into the query's stop ids. That same query then drives a Pager whose LiveData is returned.
 */
package app.login;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.payment2.FavoriteActions;
import app.cache.CacheKey;
import app.cache.StopUpdateType;
import app.cache.UpdateMode;
import app.remote.GetRequest;
import app.remote.ResponseParser;
import app.ticket.query.StopQuery;
import app.ui.actions2.ErrorDialogLambda;
import app.transit.FilterLocationRequest;
import app.transit.StopRequest;
import app.upgrade.AppStatusHolder;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingLiveData;
import instance.BiometricUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;

/**
 * Coroutine body that brings the owner's zones and stops up to date, narrows the stops to the valid
 * destinations when a location filter is set, and then pages the stop rows from the database.
 */
public final class StopRequestContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver set by create and read as a Context by invokeSuspend.
     */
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
        // This query object is changed below and then handed to the paging source, so the filter's
        // result reaches the rows shown.
        StopQuery stopQuery = stopRequest.stopDbQuery;
        // A stop row joins its zone, so the owner's zones are brought up to date before its stops.
        FavoriteActions.clearStops(appStatusHolder, context, traceId, stopQuery.getOwnerId());
        int stopId;
        // The variable named stopId holds the owner id and is reused to build the
        // validDestinations path below.
        FallbackRefreshCoroutine.INSTANCE.refresh(appStatusHolder, context, traceId, new CacheKey(StopUpdateType.STOP, UpdateMode.NORMAL_UPDATED, stopId = stopQuery.getOwnerId()));
        FilterLocationRequest filterLocationRequest = stopRequest.filterLocationRequest;
        if (filterLocationRequest != null) {
            Iterable transportSubmodes = stopQuery.getTransportSubModes();
            Pair[] params = new Pair[1];
            String locationId = filterLocationRequest.locationId;
            params[0] = new Pair("stopId", locationId);
            // Parameters start with stopId set to the filter's location id, then add one
            // transportSubmode pair per submode; for location L1 and submodes a and b the list is
            // stopId=L1, transportSubmode=a, transportSubmode=b.
            ArrayList values = kotlin.collections.CollectionsKt.arrayListOf(params);
            for (String submode : (Iterable<String>) transportSubmodes) {
                values.add(new Pair("transportSubmode", submode));
            }
            // Only destinations reachable from the filtered location are kept
            GetRequest request = new GetRequest(appStatusHolder, context, "stop/" + stopId + "/validDestinations", values, null, null, null, 112);
            List result = (List) TraceIdFactory.execute(request, ResponseParser.STOP_LIST_PARSER);
            if (result == null) {
                // Thrown when the parser gives null, leaving the query's stop ids as they were.
                throw new IllegalStateException("Content not parsed");
            }
            // This replaces any stop ids the query held before.
            stopQuery.stopIds = result;
        }
        AppDatabase instance = BiometricUtils.getDatabase();
        // Pages hold 50 rows each.
        PagingConfig config = new PagingConfig(50);
        // ErrorDialogLambda receives the database and the query and serves as the paging source
        // factory; the Pager starts with no initial key.
        return PagingLiveData.getLiveData(new Pager(config, null, new ErrorDialogLambda(13, instance, stopQuery)));
    }
}
