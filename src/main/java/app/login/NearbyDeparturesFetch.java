/*
 * Fetches departures for up to three stops near the device's last known location. invokeSuspend
 * asks FavoriteActions for nearby stops and keeps the first three stop ids in the order returned.
 * It fetches their departures over a nine-hour window, clears each entry's loading flag and logs
 * the result. Without a location it throws; with no nearby stops it logs and returns an empty
 * list. create binds the Context to a fresh instance and invoke runs it.
 */
package app.login;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.model.RealtimeFavorite;
import app.model.StopInfo;
import app.payment2.FavoriteActions;
import app.remote.TimeWindow;
import app.remote.TransportFilter;
import app.service.Logger2;
import app.ticket2.LocationInfo;
import app.upgrade.AppStatusHolder;
import app.util.Constants;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import ticket.LineColorResolver;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import no.calvadex.mobile.restful.TraceId;

public final class NearbyDeparturesFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStatusHolder repository;
    public final TraceId traceId;
    public Object context;

    public NearbyDeparturesFetch(AppStatusHolder repository, TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.traceId = traceId;
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        return ((NearbyDeparturesFetch) create((Context) context, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object context, Continuation continuation) {
        NearbyDeparturesFetch departuresFetch = new NearbyDeparturesFetch(repository, traceId, continuation);
        departuresFetch.context = context;
        return departuresFetch;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Context context = (Context) this.context;

        Location loc = Constants.DEFAULT_LOGGER.getLastLocation(context);
        // No location means no search: an IllegalStateException ends the coroutine here, before
        // any stop query.
        if (loc == null) {
            throw new IllegalStateException("Mangler lokasjon, men det blir håndtert");
        }
        LocationInfo locationInfo = new LocationInfo(loc);
        EmptyList emptyList = EmptyList.INSTANCE;
        TransportFilter location = new TransportFilter(190, locationInfo, emptyList);
        List nearbyStops = FavoriteActions.fetchNearbyStops(repository, context, traceId, location).stops;

        ArrayList stopIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(nearbyStops, 10));
        for (StopInfo stop : (List<StopInfo>) nearbyStops){
            stopIds.add(stop.stopId);
        }
        // take keeps at most three ids; fewer stops yield all of them, and none yields an empty
        // list.
        List data = CollectionsKt.take(stopIds, 3);
        if (data.isEmpty()) {
            Logger2.logWithTrace("RealtimeManager", "Found no nearby stops", null, traceId, 20);
            // Finding no stops is not treated as an error, so callers get an empty list rather
            // than an exception.
            return emptyList;
        } else {
            List departures = LineColorResolver.fetchDepartures(context, traceId, data, TimeWindow.NINE_HOURS);
            Iterator iter = departures.iterator();
            // The loading flag is cleared on every entry before the list is returned.
            while (iter.hasNext()) {
                ((RealtimeFavorite) iter.next()).loadingDepartures = false;
            }
            // The logged count and list cover all nearby stops returned, not only the queried
            // ones: seven nearby stops log 7 although departures were fetched for three.
            String str = "Fetched " + departures.size() + " nearby departures for " + nearbyStops.size() + " stopIds";
            Pair choice = new Pair("numStopIds", String.valueOf(nearbyStops.size()));
            Pair choice2 = new Pair("stopIds", CollectionsKt.joinToString(nearbyStops, ", ", "", "", -1, "...", (kotlin.jvm.functions.Function1) Selectors.closestStopSelector));
            Map params = MapsKt.mapOf(choice, choice2);
            Logger2.log("RealtimeManager", traceId, str, params);

            return departures;
        }
    }

}
