/*
 * Builds the details for a third-party launcher purchase from up to three zone ids and a from and
 * a to stop id. It loads the stops by id and the zone at index 1 through FavoriteActions. Only
 * when every requested stop comes back does it load the actions and pair them with a
 * ThirdPartyLauncherRequest of from stop, to stop and an optional zone. Otherwise it throws
 * IllegalStateException.
 */
package app.pickup2;

import android.content.Context;

import app.cache.UpdateMode;
import app.payment2.FavoriteActions;
import app.products.model.ActionQuery;
import app.products.model.TicketFilter;
import app.ticket.query.StopQuery;
import app.ticket.query.ZoneQuery;
import app.ticket2.ThirdPartyLauncherDetails;
import app.ticket2.ThirdPartyLauncherRequest;
import app.transit.StopItem;
import app.transit.ZoneItem;
import app.upgrade.AppStatusHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.restful.TraceId;

public final class StopsLookupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String fromStopId;
    public final String toStopId;
    public final AppStatusHolder dataStoreManager;
    public final TraceId traceId;
    /**
     * Read by position: index 0 is checked against the first stop's zone, index 1 is the zone
     * loaded, and index 2 is checked against the last stop's zone. A null list or a missing entry
     * counts as an empty string.
     */
    public final List<String> zoneIds;
    public Object context;

    public StopsLookupCoroutine(List<String> list, String str, String str2, AppStatusHolder appStatusHolder, TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.zoneIds = list;
        this.fromStopId = str;
        this.toStopId = str2;
        this.dataStoreManager = appStatusHolder;
        this.traceId = traceId;
    }

    /** The launcher screen's form: a fresh coroutine without a continuation. */
    public StopsLookupCoroutine(List<String> list, String str, String str2, AppStatusHolder appStatusHolder, TraceId traceId) {
        this(list, str, str2, appStatusHolder, traceId, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StopsLookupCoroutine stopsLookupCoroutine = new StopsLookupCoroutine(this.zoneIds, this.fromStopId, this.toStopId, this.dataStoreManager, this.traceId, continuation);
        stopsLookupCoroutine.context = obj;
        return stopsLookupCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StopsLookupCoroutine) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = (Context) this.context;
        ArrayList stopIds = new ArrayList();
        boolean useZone = false;
        List<String> list = this.zoneIds;
        String firstZoneId = list != null ? CollectionsKt.getOrNull(list, 0) : null;
        if (firstZoneId == null) {
            firstZoneId = "";
        }
        String zoneId = list != null ? CollectionsKt.getOrNull(list, 1) : null;
        if (zoneId == null) {
            zoneId = "";
        }
        String lastZoneIdOrNull = list != null ? CollectionsKt.getOrNull(list, 2) : null;
        String lastZoneId = lastZoneIdOrNull != null ? lastZoneIdOrNull : "";
        String from = this.fromStopId;
        // A null id is left out, so with only one id given, both the from and the to search below
        // find that same stop.
        if (from != null) {
            stopIds.add(from);
        }
        String to = this.toStopId;
        if (to != null) {
            stopIds.add(to);
        }
        StopQuery stopQuery = new StopQuery(190);
        stopQuery.stopIds = stopIds;
        ArrayList stops = FavoriteActions.loadStops(this.dataStoreManager, context, this.traceId, stopQuery);
        ZoneQuery zoneQuery = new ZoneQuery(190);
        zoneQuery.zoneIds = kotlin.collections.CollectionsKt.listOf(zoneId);
        ArrayList zones = FavoriteActions.loadZones(this.dataStoreManager, context, this.traceId, zoneQuery);
        int size = stops.size();
        int requestedSize = stopIds.size();
        ThirdPartyLauncherDetails details = null;
        // Details are built only when loadStops returns as many stops as ids were requested;
        // otherwise details stays null and the check below throws.
        if (size == requestedSize) {
            ActionQuery actionQuery = new ActionQuery(null, new Integer(190), null, null, null, null);
            TicketFilter ticketFilter = FavoriteActions.loadActions(this.dataStoreManager, context, this.traceId, actionQuery, UpdateMode.NORMAL_UPDATED);
            // The zone is only attached when the first and last stop lie in the requested zones.
            if (!zones.isEmpty() && Intrinsics.areEqual(firstZoneId, ((StopItem) CollectionsKt.first(stops)).zone.id) && Intrinsics.areEqual(lastZoneId, ((StopItem) CollectionsKt.last(stops)).zone.id)) {
                useZone = true;
            }
            Iterator iterator = stops.iterator();
            StopItem fromStop;
            // Finds the stop whose id equals the first requested id, whatever position it has in
            // the list, and throws NoSuchElementException when none matches.
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                fromStop = (StopItem) iterator.next();
            } while (!Intrinsics.areEqual(fromStop.stop.stopId, CollectionsKt.first(stopIds)));
            Iterator iterator2 = stops.iterator();
            StopItem toStop;
            // The same search for the last requested id.
            do {
                if (!iterator2.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                toStop = (StopItem) iterator2.next();
            } while (!Intrinsics.areEqual(toStop.stop.stopId, CollectionsKt.last(stopIds)));
            // Example: with zoneIds [A, B, C], a first stop in zone A and a last stop in zone C
            // attach the loaded zone B, while a first stop in zone D leaves the zone null.
            ZoneItem zone = useZone ? (ZoneItem) CollectionsKt.first(zones) : null;
            ThirdPartyLauncherRequest thirdPartyLauncherRequest = new ThirdPartyLauncherRequest(fromStop, toStop, zone, null);
            details = new ThirdPartyLauncherDetails(thirdPartyLauncherRequest, ticketFilter);
        }
        if (details == null) {
            throw new IllegalStateException("Failed to find stops in DB");
        }
        return details;
    }
}
