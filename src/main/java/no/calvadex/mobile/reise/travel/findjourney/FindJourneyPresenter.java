/*
 * Builds and updates the item list of a journey-search screen through an attached FindJourneyView:
 * search buttons, an optional suggestion, saved places and their trip results. reload reads
 * transport modes and the minimum change time from preferences and sets initialized. It then
 * launches one of two coroutine jobs on the IO dispatcher, chosen by whether location is enabled
 * and permitted. Callback-based sources (an Rx-wrapped GraphQL trips query, the fused location
 * provider, the database DAO) are turned into suspending calls through cancellable continuations.
 * Several methods read view, so it must be assigned first, and Rx subscriptions are collected in
 * one CompositeDisposable.
 */
package no.calvadex.mobile.reise.travel.findjourney;

import android.content.Context;
import android.location.Location;

import app.graphql.transit.TripsQuery;

import app.error.RuterError;
import app.fragment.support.DateTimeFormattingKt;
import app.layout.SortKeyComparator;
import app.myplace2.MyPlaceItem;
import app.place.mapping.PlaceMapper;
import app.ticket4.CollectionFactory;
import app.util2.AppUtilsKt;

import com.apollographql.apollo3.exception.ApolloNetworkException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;

import com.apollographql.apollo3.ApolloClient;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.SupervisorKt;

import no.calvadex.mobile.activity.fragment.DelayedUiTask;
import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.reise.model.entur.MyLocation;
import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.reise.model.entur.TravelSearch;
import no.calvadex.mobile.reise.model.entur.TripPattern;
import no.calvadex.mobile.restful.TraceId;

import app.zone.data.MyPlaceRelation;

import sorting.LocalSortComparator;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineScope;
import app.util.ApolloRx;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import ticket.TraceIdFactory;

import travel.search.SearchButtonsItem;

import callback.ResultHandler;

import preferences.PreferenceUtils;

import items.ListItem;

import app.melvitra.SuggestionItem;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FindJourneyPresenter implements CoroutineScope {
	/**
	 * Assigned by the caller after construction; every method that reads it throws an
	 * uninitialized-property exception while it is null.
	 */
	public FindJourneyView view;

	/**
	 * Starts as a MyLocation from the constructor, while toPlace stays null until set; buildSearch
	 * replaces a null endpoint with fixed coordinates.
	 */
	public Place fromPlace;
	public Place toPlace;

	/**
	 * Replaced on each scheduleRefresh call, which first cancels and purges the previous timer.
	 */
	public Timer refreshTimer;
	/**
	 * When true, isStale reports every saved-place item as stale.
	 */
	public boolean isLaterSearch;
	/**
	 * Optional reference point for isStale's distance check; while null, that check is skipped.
	 */
	public LatLng lastLocation;

	/**
	 * Loaded in reload from the "timePreference" preferences (0 when unset) and passed into every
	 * TravelSearch.
	 */
	public int minChangeTime;
	/**
	 * Insertion-ordered; reload clears it and refills it from stored preferences.
	 */
	public final LinkedHashSet<no.calvadex.mobile.reise.model.entur.TransportationType> transportModes;

	public final CoroutineContext coroutineContext;
	public final CompositeDisposable disposables;

	public boolean initialized;

	public final ApolloClient apolloClient;
	public final TraceId traceId;
	public final AppDatabase database;
	public final String tag;

	public FindJourneyPresenter(ApolloClient apolloClient, AppDatabase db, TraceId traceId) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apolloClient, "apollo");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(traceId, "traceId");
		this.apolloClient = apolloClient;
		this.database = db;
		this.traceId = traceId;
		this.tag = "FindJourneyPresenter";
		// A supervisor job keeps one failing child coroutine from cancelling its siblings or the
		// whole scope.
		Job job = SupervisorKt.SupervisorJob(null);
		this.coroutineContext = Dispatchers.getMain().plus(job);
		this.disposables = new CompositeDisposable();
		this.transportModes = new LinkedHashSet();
		this.fromPlace = new MyLocation();
	}

	/**
	 * Returns exactly two elements: the search-buttons item, then a suggestion that stays null
	 * until reload has set initialized, so an early call yields [buttons, null].
	 */
	public final ArrayList createItems(boolean isReady) {
		ListItem[] items = new ListItem[2];
		items[0] = new SearchButtonsItem(this.fromPlace, this.toPlace, isReady);
		SuggestionItem suggestionItem = null;
		if (this.initialized) {
			FindJourneyView view = this.view;
			if (view == null) {
				Intrinsics.throwUninitializedPropertyAccessException("view");
				throw null;
			}
			// Built from buildSearch, so the suggestion follows the current places, change time
			// and transport modes.
			suggestionItem = TraceIdFactory.createSuggestionItem(view.getContext(), buildSearch());
		}
		items[1] = suggestionItem;
		return CollectionsKt.arrayListOf(items);
	}

	public final TravelSearch buildSearch() {
		Place place = this.fromPlace;
		if (place == null) {
			// A null endpoint is replaced with a MyLocation at fixed coordinates, so the search
			// never has a null endpoint.
			place = new MyLocation(new LatLng(59.959896d, 10.764015d));
		}
		Place from = place;
		Place to = this.toPlace;
		if (to == null) {
			to = new MyLocation(new LatLng(59.948121d, 10.652734d));
		}
		return new TravelSearch(from, to, true, null, Integer.valueOf(this.minChangeTime), this.transportModes, null);
	}

	public static final Object execute(FindJourneyPresenter presenter, TravelSearch search, Context context, Continuation continuation) {
		// Resumed exactly once by a result callback below; the mode value 1 makes it cancellable.
		CancellableContinuationImpl safeContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
		safeContinuation.initCancellability();
		TripsQuery query = TraceIdFactory.createTripsQuery(search, new Integer(1), context);
		TraceId traceId = presenter.traceId;
		// Only the first emission is used; if the source completes without emitting, firstOrError
		// signals NoSuchElementException, which showError maps to its own error code.
		Single toList = ApolloRx.observable(presenter.apolloClient, presenter.tag, query, traceId).firstOrError().flattenAsObservable(new FunctionAdapter(0, TripPatternMapper.INSTANCE)).toList();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toList, "toList(...)");
		// Work runs on an IO scheduler and is observed on the main thread; the two ResultHandler
		// instances resume the continuation from the success and error callbacks respectively.
		Disposable subscribe = AppUtilsKt.singleIoToMain(toList).subscribe(new ConsumerAdapter(0, new ResultHandler(safeContinuation, 2)), new ConsumerAdapter(0, new ResultHandler(safeContinuation, 3)));
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subscribe, "subscribe(...)");
		// Adding to disposables lets the presenter stop the query by clearing them.
		DisposableKt.addTo(subscribe, presenter.disposables);
		// Returns the suspension marker while the query is still running, or the value if the
		// continuation was already resumed.
		return safeContinuation.getResult();
	}

	public static final Object fetchLastLocation(FindJourneyPresenter presenter, Continuation continuation) {
		CancellableContinuationImpl safeContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
		safeContinuation.initCancellability();
		FindJourneyView view = presenter.view;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("view");
			throw null;
		}
		// The last known location can be null, so the success handler may resume with null.
		Task lastLocation = LocationServices.getFusedLocationProviderClient(view.getContext()).getLastLocation();
		lastLocation.addOnSuccessListener(new SuccessListenerAdapter(0, new ResultHandler(safeContinuation, 4)))
				.addOnCanceledListener(new TaskCallbackAdapter(safeContinuation, 0))
				.addOnFailureListener(new TaskCallbackAdapter(safeContinuation, 0));
		return safeContinuation.getResult();
	}

	/**
	 * Keeps every adapter item except search-buttons and suggestion items, then appends fresh ones
	 * at the end; for example, [buttons, suggestion, A, B] becomes [A, B, buttons', suggestion'].
	 */
	public final void refreshSearchItems() {
		FindJourneyView view = this.view;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("view");
			throw null;
		}
		ArrayList createItems = createItems(true);
		FindJourneyView view2 = this.view;
		if (view2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("view");
			throw null;
		}
		Iterable adapterItems = view2.getAdapterItems();
		ArrayList arrayList = new ArrayList();
		for (Object item : adapterItems) {
			ListItem listItem = (ListItem) item;
			if (!(listItem instanceof SearchButtonsItem) && !(listItem instanceof SuggestionItem)) {
				arrayList.add(item);
			}
		}
		view.updateList(CollectionsKt.plus(arrayList, createItems));
	}

	public static final Object fetchMyPlaces(FindJourneyPresenter presenter, Continuation continuation) {
		CancellableContinuationImpl safeContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
		safeContinuation.initCancellability();
		try {
			// The DAO call runs synchronously on the calling thread, so the continuation is
			// already resumed when getResult is read.
			safeContinuation.resumeWith(presenter.database.getFavoriteDao().getMyPlaces());
		} catch (Throwable th) {
			// Wrapping the exception as a failed Result makes the awaiting coroutine rethrow it.
			safeContinuation.resumeWith(kotlin.ResultKt.createFailure(th));
		}
		Object s = safeContinuation.getResult();
		return s;
	}

	/**
	 * Rewrites only MyPlaceItems and keeps the other items in place. A SecurityException marks
	 * every MyPlaceItem with error 1000. Any other error marks only stale items, with the code
	 * chosen by exception type.
	 */
	public static final void showError(FindJourneyPresenter presenter, Throwable throwable) {
		boolean isSecurityError = throwable instanceof SecurityException;
		if (!isSecurityError) {
			Objects.toString(throwable);
		}
		FindJourneyView view = presenter.view;
		if (view != null) {
			Iterable adapterItems = view.getAdapterItems();
			ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(adapterItems, 10));
			for (ListItem listItem : (Iterable<ListItem>) adapterItems) {
				if (listItem instanceof MyPlaceItem) {
					if (isSecurityError) {
						listItem = MyPlaceItem.copy((MyPlaceItem) listItem, null, null, new RuterError(1000), 223);
					} else {
						MyPlaceItem myPlaceItem = (MyPlaceItem) listItem;
						if (presenter.isStale(myPlaceItem)) {
							// For example, a network failure on a stale item gives 101, an empty
							// query result gives 323, and any other error gives 0.
							listItem = MyPlaceItem.copy(myPlaceItem, null, null,
									new RuterError(throwable instanceof ApolloNetworkException ? 101
									: throwable instanceof NoSuchElementException ? 323 : 0), 223);
						}
					}
				}
				arrayList.add(listItem);
			}
			view.updateList(arrayList);
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("view");
		throw null;
	}

	// Bit 0 of defaults selects the default value (false) for isLaterSearch.
	public static void reload(FindJourneyPresenter presenter, boolean isLaterSearch, int defaults) {
		presenter.isLaterSearch = (defaults & 1) != 0 ? false : isLaterSearch;
		Set transportModes = presenter.transportModes;
		// Clearing first means the stored modes replace the previous set rather than merge with
		// it.
		transportModes.clear();
		FindJourneyView view = presenter.view;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("view");
			throw null;
		}
		transportModes.addAll(PreferenceUtils.loadTransportModes(view.getContext()));
		FindJourneyView view2 = presenter.view;
		if (view2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("view");
			throw null;
		}
		Context context = view2.getContext();
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
		presenter.minChangeTime = context.getSharedPreferences("timePreference", 0).getInt("minChangeTime", 0);
		// Set before the jobs launch, so lists built afterwards include the suggestion item.
		presenter.initialized = true;
		FindJourneyView view3 = presenter.view;
		if (view3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("view");
			throw null;
		}
		Context viewContext = view3.getContext();
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewContext, "<this>");
		// Trip search needs a position, so without location access only the saved places are
		// loaded; both jobs run in this presenter's scope and end if its job is cancelled.
		if (AppUtilsKt.isLocationEnabled(viewContext) && AppUtilsKt.hasLocationPermission(viewContext)) {
			BuildersKt.launch(presenter, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new SearchTripPatterns(presenter, null).invoke(cont));
		} else {
			BuildersKt.launch(presenter, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new LoadMyPlaces(presenter).invoke(cont));
		}
	}

	/** reload with the defaults of the bits in mask (the refresh timer's name for it). */
	public static void reload$default(FindJourneyPresenter presenter, boolean isLaterSearch, int defaults) {
		reload(presenter, isLaterSearch, defaults);
	}

	/**
	 * Schedules a single UI refresh for the first saved place, in comparator order, that has a
	 * search. The refresh fires one second after that trip's start time.
	 */
	public static final void scheduleRefresh(FindJourneyPresenter presenter, List items) {
		Timer timer = presenter.refreshTimer;
		if (timer != null) {
			timer.cancel();
			Timer timer2 = presenter.refreshTimer;
			if (timer2 != null) {
				timer2.purge();
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("timer");
				throw null;
			}
		}
		// Only MyPlaceItems that carry a travelSearch can have a trip start time to wait for.
		ArrayList list = (ArrayList) CollectionsKt.filterIsInstanceTo(items, new ArrayList(), MyPlaceItem.class);
		ArrayList arrayList = new ArrayList();
		for (Object item : list) {
			if (((MyPlaceItem) item).travelSearch != null) {
				arrayList.add(item);
			}
		}
		List t2 = CollectionsKt.sortedWith(arrayList, new SortKeyComparator(23));
		if (!t2.isEmpty()) {
			MyPlaceItem myPlaceItem = (MyPlaceItem) CollectionsKt.first(t2);
			// The new timer is created before the null checks below, so an early return leaves an
			// unused timer that the next call cancels.
			presenter.refreshTimer = new Timer();
			TravelSearch travelSearch = myPlaceItem.travelSearch;
			if (travelSearch == null) {
				return;
			}
			TripPattern tripPattern = travelSearch.getTripPattern();
			if (tripPattern == null) {
				return;
			}
			ZonedDateTime startTime = tripPattern.getStartTime();
			if (startTime == null) {
				return;
			}
			// Example: a trip starting 90 s from now gives 90000 + 1000 = 91000 ms; one that
			// started more than a second ago gives zero or less and nothing is scheduled.
			long j10 = (DateTimeFormattingKt.toEpochMillis(startTime) - DateTimeFormattingKt.toEpochMillis(ZonedDateTime.now())) + 1000;
			if (j10 > 0) {
				DelayedUiTask refreshTask = new DelayedUiTask(presenter, 2);
				Timer timer3 = presenter.refreshTimer;
				if (timer3 != null) {
					timer3.schedule(refreshTask, j10);
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("timer");
					throw null;
				}
			}
		}
	}

	/**
	 * Both branches map each relation to one MyPlaceItem. With location sorting, the items are
	 * mapped first and then ordered by a presenter-aware comparator. Otherwise, the relations are
	 * ordered first and then mapped.
	 */
	public static final List toMyPlaceItems(FindJourneyPresenter presenter, List relations, boolean sortByLocation) {
		List result;
		if (sortByLocation) {
			ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(relations, 10));
			for (MyPlaceRelation relation : (List<MyPlaceRelation>) relations) {
				items.add(new MyPlaceItem(PlaceMapper.map(relation)));
			}
			result = CollectionsKt.sortedWith(items, new LocalSortComparator(presenter, 7));
		} else {
			Iterable sortedRelations = CollectionsKt.sortedWith(relations, new SortKeyComparator(24));
			ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedRelations, 10));
			for (MyPlaceRelation relation : (Iterable<MyPlaceRelation>) sortedRelations) {
				items.add(new MyPlaceItem(PlaceMapper.map(relation)));
			}
			result = items;
		}
		return result;
	}

	// True when both positions are known and less than 150 metres apart.
	public static final boolean isNearby(FindJourneyPresenter presenter, LatLng first, LatLng second) {
		boolean nearby = false;
		if (first != null && second != null) {
			float[] results = new float[1];
			// With a one-element array, only the distance is written into results[0], in metres,
			// and the bearings are left out.
			Location.distanceBetween(first.latitude, first.longitude, second.latitude, second.longitude, results);
			if (results[0] < 150.0F) {
				nearby = true;
			}
		}
		return nearby;
	}

	/**
	 * Stale means a later search is active, the item has no search, its trip has already started,
	 * or its origin is at least 500 units from lastLocation.
	 */
	public final boolean isStale(MyPlaceItem myPlaceItem) {
		if (this.isLaterSearch) {
			return true;
		}
		TravelSearch travelSearch = myPlaceItem.travelSearch;
		if (travelSearch != null) {
			TripPattern tripPattern = travelSearch.getTripPattern();
			if (tripPattern != null) {
				ChronoZonedDateTime startTime = tripPattern.getStartTime();
				if (startTime != null && startTime.isBefore(ZonedDateTime.now())) {
					return true;
				}
			}
			if (this.lastLocation != null) {
				LatLng fromLatLng = myPlaceItem.travelSearch.getFromPlace().getLatLng();
				LatLng lastLocation = this.lastLocation;
				Intrinsics.checkNotNull(lastLocation);
				// The long cast truncates, so a distance of 499.9 stays below the limit and does
				// not make the item stale.
				if ((long) CollectionFactory.distanceBetween(fromLatLng, lastLocation) >= 500L) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final CoroutineContext getCoroutineContext() {
		return this.coroutineContext;
	}
}
