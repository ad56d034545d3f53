/*
 * Turns typed text into the list shown on the search screen. search first cancels any running
 * search, then chooses a path by query length. Two or more characters are debounced and sent to
 * the API, with the user's coordinates when a cached selection exists. One character only shows
 * the clear button. Empty text hides the button and builds a list from previous travels, recent
 * places and a history stream. The view must be set before searching, and searchDisposable holds
 * the one active subscription.
 */
package no.calvadex.mobile.reise.search;

import collections.EmptyListHolder;

import common.Checks;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.places.ui.MyLocationItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.fragment.controller.LocationFragment;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.reise.map.MapConsumer;
import no.calvadex.mobile.reise.map.MapTransformFunction;

import observables.ObservableWrapper;

import app.util2.AppUtilsKt;

import app.transit.CachedSelection;

public final class SearchPresenter {
  public final AppDatabase database;
  public final SearchApi enturApi;
  public final LocationFragment placeRepository;
  public final CompositeDisposable disposables;
  /**
   * Built once here and subscribed again on each empty-query search, so every subscription runs
   * the database queries again.
   */
  public final Observable defaultResults;
  public final Observable tabbedResults;
  public Disposable searchDisposable;
  public SearchView view;
  public List<no.calvadex.mobile.reise.model.entur.MyPlace> places;
  public boolean fromDalvoLor;
  public boolean fromTravelPlanner;
  public boolean showsTravelPlannerHint;
  public final SearchPlacesCall searchApi;
  public boolean hasRecentPlaces;
  public boolean hasRecentTravels;
  public boolean isTabbed;

  public SearchPresenter(AppDatabase appDatabase, SearchApi enturApi, LocationFragment placeRepository) {
    Checks.checkNotNullParameter(enturApi, "enturApi");
    this.database = appDatabase;
    this.enturApi = enturApi;
    this.searchApi = new SearchPlacesCall(enturApi);
    this.placeRepository = placeRepository;
    this.disposables = new CompositeDisposable();
    this.places = EmptyListHolder.EMPTY;
    // The my-places query is mapped and its value dropped, so this completable only makes that
    // load run before each history stream starts.
    Completable completableIgnoreElement = Maybe.defer(new SearchCallable(this, 0))
        .map(new MapTransformFunction(7, new SearchActionFunction(this, 0)))
        .ignoreElement();
    // Recent places move to the io scheduler, are mapped to items, collected into one list and
    // flattened again through SearchActionFunction kind 1.
    Observable observableFlattenAsObservable = completableIgnoreElement.andThen(Observable.defer(new SearchCallable(this, 1)))
        .observeOn(Schedulers.io())
        .map(new MapTransformFunction(8, PlaceMapper.PLACE_TO_ITEM))
        .toList()
        .flattenAsObservable(new MapTransformFunction(9, new SearchActionFunction(this, 1)));
    Checks.checkNotNullExpressionValue(observableFlattenAsObservable, "flattenAsObservable(...)");
    this.defaultResults = observableFlattenAsObservable;
    // The tabbed stream instead expands each previous travel into items with flatMap, then
    // collects the list and flattens it through kind 3.
    Observable observableMap = completableIgnoreElement.andThen(Observable.defer(new SearchCallable(this, 2))
        .flatMap(new MapTransformFunction(10, PlaceMapper.PLACE_PAIR))
        .toList()
        .flattenAsObservable(new MapTransformFunction(11, new SearchActionFunction(this, 3))));
    Checks.checkNotNullExpressionValue(observableMap, "andThen(...)");
    this.tabbedResults = observableMap;
  }

  /**
   * Yields nothing when hasRecentTravels is true. Otherwise it reads all my places, flattens them
   * through WITHOUT_LOCATION and maps each one to a search item.
   */
  public final Observable previousTravelsResults() {
    if (this.hasRecentTravels) {
      return Observable.empty();
    }
    Observable observableMap = this.database.getFavoriteDao()
        .getAllMyPlaces()
        .flattenAsObservable(new MapTransformFunction(17, PlaceMapper.WITHOUT_LOCATION))
        .map(new MapTransformFunction(18, PlaceMapper.TO_SEARCH_ITEM));
    Checks.checkNotNull(observableMap);
    return observableMap;
  }

  /**
   * Adds at most one item to the concat in search: a MyLocationItem when hasRecentPlaces is true,
   * and nothing otherwise.
   */
  public final Observable recentPlacesResults() {
    if (this.hasRecentPlaces) {
      Observable observableJust = Observable.just(new MyLocationItem());
      Checks.checkNotNullExpressionValue(observableJust, "just(...)");
      return observableJust;
    }
    Observable observableEmpty = Observable.empty();
    Checks.checkNotNullExpressionValue(observableEmpty, "empty(...)");
    return observableEmpty;
  }

  /**
   * Reads the tab saved by SaveTabPositionAction, giving 0 when nothing is stored.
   */
  public final int getTabPosition() {
    SearchView searchView = this.view;
    if (searchView != null) {
      return searchView.getContext().getSharedPreferences("searchPrefs", 0).getInt("tabPosition", 0);
    }
    Checks.throwUninitializedPropertyAccessException("view");
    throw null;
  }

  /**
   * distinctUntilChanged drops consecutive equal results, and switchIfEmpty falls back to the
   * no-results item from SearchCallable kind 3. The list is then mapped by kind 5; success goes to
   * kind 6 and errors to kind 7. The new subscription replaces searchDisposable, so the next
   * search can cancel it.
   */
  public final void subscribeResults(Observable observable) {
    SearchActionFunction searchActionFunction = new SearchActionFunction(this, 6);
    MapConsumer mapConsumer = new MapConsumer(10, searchActionFunction);
    SearchActionFunction searchActionFunction2 = new SearchActionFunction(this, 7);
    Single singleMap = Observable.defer(new ObservableWrapper(observable, 5))
        .distinctUntilChanged()
        .switchIfEmpty(Observable.defer(new SearchCallable(this, 3)))
        .toList()
        .map(new MapTransformFunction(19, new SearchActionFunction(this, 5)));
    Checks.checkNotNullExpressionValue(singleMap, "map(...)");
    this.searchDisposable = AppUtilsKt.singleIoToMain(singleMap).subscribe(mapConsumer,
        new MapConsumer(11, searchActionFunction2));
  }

  public final void search(String query, CachedSelection cachedSelection) {
    Checks.checkNotNullParameter(query, "query");
    Disposable disposable = this.searchDisposable;
    // A search still running is disposed first, so an older result cannot reach the view after a
    // newer query.
    if (disposable == null || disposable.isDisposed()) {
    } else {
      Disposable disposable2 = this.searchDisposable;
      if (disposable2 != null) {
        disposable2.dispose();
      }
    }
    // For example, "ab" queries the API, "a" only shows the clear button, and "" loads the history
    // lists.
    if (query.length() >= 2) {
      SearchView searchView = this.view;
      if (searchView == null) {
        Checks.throwUninitializedPropertyAccessException("view");
        throw null;
      }
      searchView.showClearButton();
      // With a cached selection the position is sent with the query; for example, a latitudeE6 of
      // 69649000 becomes 69.649.
      if (cachedSelection != null) {
        // Coordinates are stored as millionths of a degree.
        double latitude = (double)cachedSelection.getUserCoordinates().latitudeE6 / 1000000.0d;
        double longitude = (double)cachedSelection.getUserCoordinates().longitudeE6 / 1000000.0d;
        Observable observableJust = Observable.just(query);
        // The query passes a 300 ms debounce before switchMap starts the API request through
        // SearchQueryFunction, which holds the coordinates.
        Observable observableSwitchMap = observableJust.debounce(300L, TimeUnit.MILLISECONDS)
            .switchMap(new MapTransformFunction(15, new SearchQueryFunction(this, latitude, longitude)));
        Checks.checkNotNullExpressionValue(observableSwitchMap, "switchMap(...)");
        subscribeResults(observableSwitchMap);
      } else {
        Observable observableJust = Observable.just(query);
        Observable observableSwitchMap = observableJust.debounce(300L, TimeUnit.MILLISECONDS)
            .switchMap(new MapTransformFunction(12, new SearchActionFunction(this, 8)));
        Checks.checkNotNullExpressionValue(observableSwitchMap, "switchMap(...)");
        subscribeResults(observableSwitchMap);
      }
    } else if (query.length() > 0) {
      SearchView searchView2 = this.view;
      if (searchView2 == null) {
        Checks.throwUninitializedPropertyAccessException("view");
        throw null;
      }
      searchView2.showClearButton();
    } else {
      SearchView searchView3 = this.view;
      if (searchView3 == null) {
        Checks.throwUninitializedPropertyAccessException("view");
        throw null;
      }
      searchView3.hideClearButton();
      Observable<Object> observableConcat;
      // The untabbed screen and tab 0 both use the default stream; only another saved tab uses the
      // tabbed travel stream. concat keeps the order: previous travels, then the location item,
      // then history.
      if (!this.isTabbed) {
        observableConcat = Observable.concat(previousTravelsResults(), recentPlacesResults(), this.defaultResults);
      } else if (getTabPosition() == 0) {
        observableConcat = Observable.concat(previousTravelsResults(), recentPlacesResults(), this.defaultResults);
      } else {
        observableConcat = Observable.concat(previousTravelsResults(), recentPlacesResults(), this.tabbedResults);
      }
      Checks.checkNotNull(observableConcat);
      // toList waits for all three streams to finish, then hands one list to kind 4; errors go to
      // LOG_RECENT_ERROR.
      Single singleList = observableConcat.toList();
      Checks.checkNotNullExpressionValue(singleList, "toList(...)");
      this.searchDisposable = AppUtilsKt.singleIoToMain(singleList)
          .subscribe(new MapConsumer(7, new SearchActionFunction(this, 4)),
              new MapConsumer(8, PlaceMapper.LOG_RECENT_ERROR));
    }
  }
}
