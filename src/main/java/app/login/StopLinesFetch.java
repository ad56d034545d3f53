/*
 * Loads the departures of the stop places a stop query returns and flags those that are saved
 * favorites. invokeSuspend turns the StopPoint into an ungrouped StopQuery and collects the stop
 * ids of the places FavoriteActions returns. It fetches their departures over a twenty-four-hour
 * window and returns them sorted by stop, then line. When no departures come back it throws an
 * ErrorTextException with the no-lines title and message. create binds the Context to a fresh
 * instance and invoke runs it.
 */
package app.login;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.RealtimeFavorite;
import app.model.StopPoint;
import app.payment2.FavoriteActions;
import app.remote.TimeWindow;
import app.ticket.query.StopQuery;
import app.transit.StopItem;
import app.upgrade.AppStatusHolder;
import instance.BiometricUtils;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.exception.ErrorTextException;
import no.calvadex.mobile.restful.TraceId;
import ticket.LineColorResolver;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class StopLinesFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StopPoint request;
    public final AppStatusHolder repository;
    public final TraceId traceId;
    public Object context;


    @Override
    public final Object invoke(Object context, Object continuation) {
        return ((StopLinesFetch) create((Context) context, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Context context = (Context) this.context;
        StopQuery build = new StopQuery(request.orderIndex);
        build.setGrouped(false);
        String str = request.stopName;
        // Throws if stopName is null; zoneId is checked the same way below, while municipalityName
        // is passed on unchecked.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        build.setStopName(str);
        String str2 = request.zoneId;
        Intrinsics.checkNotNullParameter(str2, "<set-?>");
        build.setZoneId(str2);
        build.setMunicipalityName(request.municipalityName);

        ArrayList stopPlaceList = FavoriteActions.queryStops(repository, context, traceId, build);
        int sizeOfStops = CollectionsKt.collectionSizeOrDefault(stopPlaceList, 10);
        ArrayList stopIdList = new ArrayList(sizeOfStops);
        for (StopItem stopItem : (ArrayList<StopItem>) stopPlaceList) {
            stopIdList.add(stopItem.stop.stopId);
        }
        ArrayList favorites = BiometricUtils.getFavorites();
        // Only favorites at one of the returned stops can match a departure, which narrows the
        // search in the loop below.
        ArrayList originals = new ArrayList();

        for (Object item : favorites) {
            item = (RealtimeFavorite) item;
            if (stopIdList.contains(((RealtimeFavorite) item).stopId)) {
                originals.add(item);
            }
        }
        TimeWindow window = TimeWindow.TWENTY_FOUR_HOURS;
        List departures = LineColorResolver.fetchDepartures(context, traceId, stopIdList, window);
        if (!departures.isEmpty()) {
            for ( Object item : departures){
                RealtimeFavorite stop = (RealtimeFavorite) item;
                stop.loadingDepartures = false;
                Object e = null;
                Iterator iter = originals.iterator();
                Object c;
                while (iter.hasNext()) {
                    c = iter.next();
                    RealtimeFavorite original = (RealtimeFavorite) c;
                    // Matching uses RealtimeFavorite equality on the whole object, not just the
                    // stop id, and stops at the first equal favorite.
                    if (Intrinsics.areEqual(original, stop)) {
                        e = c;
                        break;
                    }
                }
                RealtimeFavorite original = (RealtimeFavorite) e;
                // mark departures that match a stored favorite
                if (original != null){
                    stop.isFavorite = true;
                }
            }
            return CollectionsKt.sortedWith(departures, ComparisonsKt.compareBy(Selectors.stopSelector, Selectors.lineSelector));
        }

        // Reached only when no departures were fetched; the title and message come from string
        // resources.
        throw new ErrorTextException(
                context.getString(R.string.realtime_stop_has_no_lines_title),
                context.getString(R.string.realtime_stop_has_no_lines_message)
        );
    }


    public StopLinesFetch(StopPoint stopPlace, AppStatusHolder repository, TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.request = stopPlace;
        this.repository = repository;
        this.traceId = traceId;
    }


    /**
     * Builds an instance with a null completion continuation.
     */
    public StopLinesFetch(StopPoint stopPlace, AppStatusHolder repository, TraceId traceId) {
        this(stopPlace, repository, traceId, null);
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured stop point, repository and trace id into the new instance and binds
        // obj as its context.
        StopLinesFetch stopLinesFetch = new StopLinesFetch(this.request, repository, traceId, continuation);
        stopLinesFetch.context = obj;
        return stopLinesFetch;
    }
}
