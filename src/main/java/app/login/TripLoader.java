/*
 * Builds a StopSelection from recent stop history when it points to a single zone, and otherwise
 * loads a trip. invokeSuspend reads the cached history, looks up the destination stops through
 * DepartureCache.queryStops, and when every stop has the same non-null zone fetches that zone and
 * returns it with the first stop and the filter's location; other paths call
 * TicketService.loadTrip. create binds the Context receiver before invokeSuspend runs.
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
import app.transit.StopSelection;
import app.transit.StopItem;
import app.transit.ZoneItem;
import app.upgrade.AppStatusHolder;
import instance.DepartureCache;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.calvadex.mobile.restful.TraceId;

/**
 * Follows the same decision steps as LoadStopContinuation, but stops without a zone fail the check
 * and the result also carries the first stop.
 */
public final class TripLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    public final AppStatusHolder dataStore;
    public final TraceId traceId;
    public final TransportFilter requestOptions;

    public TripLoader(AppStatusHolder appStatusHolder, TraceId traceId, TransportFilter transportFilter, Continuation continuation) {
        super(2, continuation);
        this.dataStore = appStatusHolder;
        this.traceId = traceId;
        this.requestOptions = transportFilter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TripLoader instance = new TripLoader(this.dataStore, this.traceId, this.requestOptions, continuation);
        instance.context = obj;
        return instance;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TripLoader) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = (Context) this.context;
        ArrayList history = DepartureCache.getStopHistory();
        StopHistoryEntry latest = (StopHistoryEntry) kotlin.collections.CollectionsKt.firstOrNull(history);
        // With empty history the timestamp is 0, so age exceeds the limit and loadTrip is called.
        long lastTimestamp = latest != null ? latest.timestamp : 0L;
        // Only the first history entry's age is tested; an entry 5 minutes old gives 300000 ms,
        // below the 1800000 limit.
        long age = System.currentTimeMillis() - lastTimestamp;
        TraceId traceId = this.traceId;
        AppStatusHolder dataStore = this.dataStore;
        TransportFilter requestOptions = this.requestOptions;
        StopSelection result;
        // Stop history older than 30 minutes is not reused
        if (age > 1800000L) {
            result = TicketService.loadTrip(dataStore, context, traceId, requestOptions);
        } else {
            StopQuery stopQuery = new StopQuery(requestOptions.stopId);
            // One destination id per history entry, in history order.
            ArrayList destinationIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(history, 10));
            for (StopHistoryEntry entry : (ArrayList<StopHistoryEntry>) history) {
                destinationIds.add(entry.destinationId);
            }
            stopQuery.setStopIds(destinationIds);
            ArrayList stops = DepartureCache.queryStops(stopQuery);
            StopItem firstStop = (StopItem) kotlin.collections.CollectionsKt.firstOrNull(stops);
            ZoneItem zoneItem = null;
            Zone zone;
            String zoneId;
            if (firstStop != null && (zone = firstStop.zone) != null) {
                zoneId = zone.id;
            } else {
                zoneId = null;
            }
            // The zone is only looked up when every stop lies in the same zone
            boolean sameZone = true;
            Iterator iterator = stops.iterator();
            while (iterator.hasNext()) {
                // A stop with a null zone fails the check, and a null zoneId with a non-empty list
                // makes the check fail.
                Zone stopZone = ((StopItem) iterator.next()).zone;
                // Example: zones A, A, A pass; A followed by a stop with no zone fails; an empty
                // stop list keeps sameZone true but zoneId null, so no zone is fetched.
                if (stopZone == null || !kotlin.jvm.internal.Intrinsics.areEqual(stopZone.id, zoneId)) {
                    sameZone = false;
                    break;
                }
            }
            if (sameZone && zoneId != null) {
                ZoneQuery zoneQuery = new ZoneQuery(requestOptions.stopId);
                zoneQuery.zoneIds = kotlin.collections.CollectionsKt.listOf(zoneId);
                // Only the first zone in the reply is used; an empty reply leads to loadTrip.
                zoneItem = (ZoneItem) kotlin.collections.CollectionsKt.firstOrNull(FavoriteActions.fetchZones(dataStore, context, traceId, zoneQuery));
            }
            if (zoneItem == null) {
                result = TicketService.loadTrip(dataStore, context, traceId, requestOptions);
            } else {
                // firstOrNull is taken again on the same list, so this is the stop that supplied
                // zoneId.
                result = new StopSelection(requestOptions.location, (StopItem) kotlin.collections.CollectionsKt.firstOrNull(stops), zoneItem);
            }
        }
        return result;
    }
}
