/*
 * Chooses between a zone taken from recent stop history and a plain departures load. invokeSuspend
 * reads the cached stop history, fetches the destination stops it names, and when all share one
 * non-null zone id fetches that zone and wraps it with the filter's location; every other path
 * ends in TicketService.loadDepartures. The receiver Context is bound by create before
 * invokeSuspend runs.
 */
package app.login;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.StopHistoryEntry;
import app.model.Zone;
import app.payment2.FavoriteActions;
import app.payment2.TicketService;
import app.remote.TransportFilter;
import app.ticket.query.StopQuery;
import app.ticket.query.ZoneQuery;
import app.transit.StopItem;
import app.transit.AutoDetectedZone;
import app.transit.ZoneItem;
import app.upgrade.AppStatusHolder;
import instance.DepartureCache;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.calvadex.mobile.restful.TraceId;

/**
 * Coroutine body that resolves an AutoDetectedZone from recent stop history if all fetched stops share
 * one zone, and otherwise loads departures.
 */
public final class LoadStopContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the receiver given to create; cast to Context in invokeSuspend.
     */
    public Object context;
    public final AppStatusHolder dataStore;
    public final TraceId traceId;
    public final TransportFilter requestOptions;

    public LoadStopContinuation(AppStatusHolder appStatusHolder, TraceId traceId, TransportFilter transportFilter, Continuation continuation) {
        super(2, continuation);
        this.dataStore = appStatusHolder;
        this.traceId = traceId;
        this.requestOptions = transportFilter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadStopContinuation loadStopContinuation = new LoadStopContinuation(this.dataStore, this.traceId, this.requestOptions, continuation);
        loadStopContinuation.context = obj;
        return loadStopContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadStopContinuation) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = (Context) this.context;
        ArrayList history = DepartureCache.getStopHistory();
        StopHistoryEntry latest = (StopHistoryEntry) kotlin.collections.CollectionsKt.firstOrNull(history);
        // Empty history gives timestamp 0, so age is the whole current time and the departures
        // path is taken.
        long lastTimestamp = latest != null ? latest.timestamp : 0L;
        // Only the first entry's timestamp is checked; an entry 10 minutes old gives 600000 ms, so
        // the history path is used for the whole list.
        long age = System.currentTimeMillis() - lastTimestamp;
        TraceId traceId = this.traceId;
        AppStatusHolder dataStore = this.dataStore;
        TransportFilter requestOptions = this.requestOptions;
        AutoDetectedZone result;
        // Stop history older than 30 minutes is not reused
        if (age > 1800000L) {
            result = TicketService.loadDepartures(dataStore, context, traceId, requestOptions);
        } else {
            // The query is built on the filter's stop id and then limited to the history's
            // destination ids.
            StopQuery stopQuery = new StopQuery(requestOptions.stopId);
            // Sized to the history length; each entry adds its destination id, duplicates
            // included.
            ArrayList destinationIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(history, 10));
            for (StopHistoryEntry entry : (ArrayList<StopHistoryEntry>) history) {
                destinationIds.add(entry.destinationId);
            }
            stopQuery.setStopIds(destinationIds);
            // Stops come from FavoriteActions.fetchStops, while TripLoader reads them through
            // DepartureCache.queryStops.
            ArrayList stops = FavoriteActions.fetchStops(dataStore, context, traceId, stopQuery);
            StopItem firstStop = (StopItem) kotlin.collections.CollectionsKt.firstOrNull(stops);
            ZoneItem zoneItem = null;
            Zone zone;
            String zoneId;
            if (firstStop != null && (zone = firstStop.zone) != null) {
                zoneId = zone.id;
            } else {
                // No stops, or a first stop without a zone, leave zoneId null, which rules out the
                // zone lookup below.
                zoneId = null;
            }
            // The zone is only looked up when every stop lies in the same zone
            boolean sameZone = true;
            Iterator iterator = stops.iterator();
            while (iterator.hasNext()) {
                // A stop with a null zone is compared by a null zone id.
                Zone stopZone = ((StopItem) iterator.next()).zone;
                // Example: zone ids A, A, B stop at B and fall back; A, A keep sameZone true;
                // all-null ids keep it true too, but zoneId is null so nothing is fetched.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(stopZone != null ? stopZone.id : null, zoneId)) {
                    sameZone = false;
                    break;
                }
            }
            if (sameZone && zoneId != null) {
                ZoneQuery zoneQuery = new ZoneQuery(requestOptions.stopId);
                zoneQuery.zoneIds = kotlin.collections.CollectionsKt.listOf(zoneId);
                // Only the first zone returned is used; an empty result leaves zoneItem null.
                zoneItem = (ZoneItem) kotlin.collections.CollectionsKt.firstOrNull(FavoriteActions.fetchZones(dataStore, context, traceId, zoneQuery));
            }
            if (zoneItem == null) {
                result = TicketService.loadDepartures(dataStore, context, traceId, requestOptions);
            } else {
                // The zone is paired with the filter's location; the fetched stops are not
                // returned.
                result = new AutoDetectedZone(requestOptions.location, zoneItem);
            }
        }
        return result;
    }
}
