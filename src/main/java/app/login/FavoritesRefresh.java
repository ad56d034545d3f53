/*
 * Refreshes the departures shown for each saved favorite and returns the favorites sorted for
 * display. invokeSuspend reads the favorites and fetches departures once for their distinct stop
 * ids over a nine-hour window, then logs what it fetched. It then copies into each favorite the
 * departures of the first fetched entry with the same stop, line, line name and destination. The
 * favorite objects are changed in place, while the sorted result is a new list. create binds the
 * Context argument to a fresh instance and invoke runs the body on it.
 */
package app.login;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;
import app.model.RealtimeFavorite;
import app.util.Constants;
import app.remote.TimeWindow;
import app.service.Logger2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import ticket.LineColorResolver;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import instance.BiometricUtils;
import no.calvadex.mobile.restful.TraceId;

public final class FavoritesRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TraceId traceId;
    public Object context;

    public FavoritesRefresh(TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.traceId = traceId;
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        return ((FavoritesRefresh) create((Context) context, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object context, Continuation continuation) {
        FavoritesRefresh refresh = new FavoritesRefresh(traceId, continuation);
        refresh.context = context;
        return refresh;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Context context = (Context) this.context;
        ArrayList favorites = BiometricUtils.getFavorites();
        ArrayList stopIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(favorites, 10));
        for (RealtimeFavorite favorite : (ArrayList<RealtimeFavorite>) favorites) {
            stopIds.add(favorite.stopId);
        }
        // Several favorites at one stop share a single id here, so numStopIds can be below
        // numFavorites; for example, three favorites at two stops log 2 and 3.
        List data = CollectionsKt.distinct(stopIds);
        EmptyList empty = EmptyList.INSTANCE;
        TimeWindow window = TimeWindow.NINE_HOURS;
        List departures = LineColorResolver.fetchDepartures(context, traceId, data, window);
        String message = "Fetched " + departures.size() + " departures for " + data.size() + " stopIds, " + favorites.size() + " favorites";
        String str = String.valueOf(data.size());
        Pair choice = new Pair("numStopIds", str);
        // A limit of -1 means no truncation, so every stop id is joined; for example, [A, B] gives
        // "A, B".
        String str2 = CollectionsKt.joinToString(data, ", ", "", "", -1, "...", null);
        Pair choice2 = new Pair("stopIds", str2);
        // Line ids play no part in this fetch, so the log always reports zero and an empty list
        // for them.
        String str3 = String.valueOf(0);
        Pair choice3 = new Pair("numLineIds", str3);
        String str4 = CollectionsKt.joinToString(empty, ", ", "", "", -1, "...", null);
        Pair choice4 = new Pair("lineIds", str4);
        String str5 = String.valueOf(favorites.size());
        Pair choice5 = new Pair("numFavorites", str5);
        String str6 = CollectionsKt.joinToString(favorites, ", ", "", "", -1, "...", (kotlin.jvm.functions.Function1) Selectors.situationSelector);
        Pair choice6 = new Pair("favorites", str6);
        Map params = MapsKt.mapOf(choice, choice2, choice3, choice4, choice5, choice6);
        Logger2.log("RealtimeManager", traceId, message, params);

        Iterator iter = favorites.iterator(); // the favorites
        while (iter.hasNext()) {
            RealtimeFavorite favorite = (RealtimeFavorite) iter.next();
            // Cleared first so that a favorite with no matching entry ends up with no departures
            // rather than stale ones.
            favorite.loadingDepartures = false;
            favorite.departures.clear();

            // first departure with the same stop, line, line name and destination
            RealtimeFavorite match = null;
            for (Object item : departures) {
                RealtimeFavorite departure = (RealtimeFavorite) item;
                // Line ids are compared only up to the first underscore, or whole when there is
                // none: "12_A" and "12_B" both give "12" and match.
                if (Intrinsics.areEqual(departure.stopId, favorite.stopId)
                    && Intrinsics.areEqual(StringsKt.substringBefore(departure.lineId, "_", departure.lineId), StringsKt.substringBefore(favorite.lineId, "_", favorite.lineId))
                    && Intrinsics.areEqual(departure.lineName, favorite.lineName)
                    && Intrinsics.areEqual(departure.destination, favorite.destination)) {
                        match = departure;
                        break;
                }
            }
            List matchDepartures = match != null ? match.departures : null;
            if (matchDepartures != null) {
                favorite.departures.addAll(matchDepartures);
            }
        }


        // the sort order depends on whether a location is known
        Location loc = Constants.DEFAULT_LOGGER.getLastLocation(context);
        // getLastLocation may give null. With a location, the list is ordered first by
        // FavoriteDistance from it and then by the two selectors. Without one, it is ordered by
        // the three other selectors in turn.
        return loc != null ? CollectionsKt.sortedWith( favorites, ComparisonsKt.compareBy(
                        new FavoriteDistance(loc), Selectors.isEmptySelector, Selectors.nameSelector) )
                : CollectionsKt.sortedWith( favorites, ComparisonsKt.compareBy(Selectors.idSelector, Selectors.countSelector, Selectors.isCompleteSelector) );
    }
}
