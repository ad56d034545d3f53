/*
 * Runs with a Context receiver that create stores in L$0, using the captured holder, trace id and
 * ZoneRequest. The steps run in a fixed order: a zone refresh and a cached stop fetch for the
 * query's owner id, then an optional adjacent-zone request whose list overwrites
 * zoneQuery.zoneIds, and finally a Pager over the database. Because zoneIds is written on the
 * ZoneQuery object the request holds, the change is visible to anything else holding that query.
 */
package app.login;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.cache.CacheKey;
import app.cache.StopUpdateType;
import app.cache.UpdateMode;
import app.payment2.FavoriteActions;
import app.remote.ApiLog;
import app.remote.GetRequest;
import app.remote.ResponseParser;
import app.ticket.query.ZoneQuery;
import app.ticket4.LogTags;
import app.transit.FilterLocationRequest;
import app.transit.ZoneRequest;
import app.ui.actions2.ErrorDialogLambda;
import app.upgrade.AppStatusHolder;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingLiveData;
import instance.BiometricUtils;
import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;

/**
 * Coroutine body that refreshes the owner's zones and stops through the cache, optionally narrows
 * the query to the zones adjacent to a given one, then pages the zone rows the query finds.
 */
public final class SaveZoneCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppStatusHolder $dataStoreManager;
    public final TraceId $traceId;
    public final ZoneRequest $zoneRequest;
    public Object L$0;

    public SaveZoneCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, ZoneRequest zoneRequest, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$dataStoreManager = appStatusHolder;
        this.$traceId = traceId;
        this.$zoneRequest = zoneRequest;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AppStatusHolder appStatusHolder = this.$dataStoreManager;
        TraceId traceId = this.$traceId;
        ZoneRequest zoneRequest = this.$zoneRequest;
        SaveZoneCoroutine saveZoneCoroutine = new SaveZoneCoroutine(appStatusHolder, traceId, zoneRequest, continuation);
        saveZoneCoroutine.L$0 = obj;
        return saveZoneCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveZoneCoroutine) create((Context) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = (Context) this.L$0;
        AppStatusHolder appStatusHolder = this.$dataStoreManager;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appStatusHolder, "dataStoreManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        TraceId traceId = this.$traceId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(traceId, "traceId");
        ZoneRequest zoneRequest = this.$zoneRequest;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zoneRequest, "zoneRequest");
        // zoneQuery is the object inside the ZoneRequest, and the assignment to zoneIds below
        // mutates it in place.
        ZoneQuery zoneQuery = zoneRequest.zoneDbQuery;
        FavoriteActions.refreshZone(appStatusHolder, context, traceId, zoneQuery.getOwnerId());
        int ownerId = zoneQuery.getOwnerId();
        // Keyed by STOP and the same owner id as the refresh above; the return value is discarded.
        ApiHolder.apiClient.fetchCached(appStatusHolder, context, traceId, new CacheKey(StopUpdateType.STOP, UpdateMode.NORMAL_UPDATED, ownerId));
        FilterLocationRequest locationRequest = zoneRequest.filterLocationRequest;
        // Without a location filter, zoneIds keeps whatever value the query already had.
        if (locationRequest != null) {
            kotlin.Pair[] queryParameters = new kotlin.Pair[1];
            String locationId = locationRequest.locationId;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationId, "zoneId");
            queryParameters[0] = new kotlin.Pair("zoneId", locationId);
            ArrayList arrayList = kotlin.collections.CollectionsKt.arrayListOf(queryParameters);
            // For owner id 7 and location id "A", this requests zone/7/adjacent with query
            // parameter zoneId=A.
            GetRequest request = new GetRequest(appStatusHolder, context, "zone/" + ownerId + "/adjacent", arrayList, null, null, null, 112);
            TraceIdFactory factory = ApiLog.factory;
            List list = (List) TraceIdFactory.execute(request, ResponseParser.ZONE_LIST_PARSER);
            // A null parse result counts as a failure, so zoneIds is never set to null here.
            if (list == null) {
                throw new IllegalStateException("Content not parsed");
            }
            zoneQuery.zoneIds = list;
        }
        String str = LogTags.TAG;
        // The caller gets LiveData of paging data built from this database and the query, rather
        // than a loaded list.
        AppDatabase database = BiometricUtils.getDatabase();
        // PagingConfig's first argument is the page size, so rows load 50 at a time.
        PagingConfig config = new PagingConfig(50);
        // The rows are read last, so the query sees any zoneIds set above.
        return PagingLiveData.getLiveData(new Pager(config, null, new ErrorDialogLambda(14, database, zoneQuery)));
    }
}
