/*
 * Produces the deferred data sources SearchPresenter needs, chosen by kind. Kind 0 returns the
 * stored my-places query. Kind 1 returns the 20 newest recent places, and kind 2 returns all
 * previous travels, newest first. Any other kind returns a single no-results item whose text comes
 * from a string resource. Callers wrap these in defer, so each source is built when a subscriber
 * arrives and reads the database as it is at that moment.
 */
package no.calvadex.mobile.reise.search;

import common.Checks;

import myplace.CarnetDao;
import app.myplace.ViewModelProviderFactory;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.TreeMap;
import java.util.concurrent.Callable;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.map.MapTransformFunction;

import queries.RoomQueryFactory;

import yi.NoResultsItem;

import sqlite.SqlQuery;

public final class SearchCallable implements Callable {
  public final int kind;
  public final SearchPresenter presenter;

  public SearchCallable(SearchPresenter searchPresenter, int kind) {
    this.kind = kind;
    this.presenter = searchPresenter;
  }

  @Override
  public final Object call() {
    SearchPresenter searchPresenter = this.presenter;
    switch (this.kind) {
      case 0:
        Checks.checkNotNullParameter(searchPresenter, "this$0");
        // Maybe.defer in SearchPresenter subscribes to this result, so the my-places query runs at
        // subscription time.
        return searchPresenter.database.getFavoriteDao().getAllMyPlaces();
      case 1:
        Checks.checkNotNullParameter(searchPresenter, "this$0");
        CarnetDao ticketDao = searchPresenter.database.getTicketDao();
        ticketDao.getClass();
        TreeMap treeMap = SqlQuery.queryPool;
        // Maybe.fromCallable runs the room query on subscription. The result is flattened into
        // single items through SORTED_LIST, and each item is then mapped through FIRST_PLACE.
        return Maybe.fromCallable(new SearchRoomQuery(8, searchPresenter.database,
            RoomQueryFactory.acquire(0, "SELECT * from TblRecentPlace ORDER BY timeStamp DESC LIMIT 20")))
            .flattenAsObservable(new MapTransformFunction(13, PlaceMapper.SORTED_LIST))
            .map(new MapTransformFunction(14, PlaceMapper.FIRST_PLACE));
      case 2:
        Checks.checkNotNullParameter(searchPresenter, "this$0");
        ViewModelProviderFactory paymentDao = searchPresenter.database.getPaymentDao();
        paymentDao.getClass();
        TreeMap treeMap2 = SqlQuery.queryPool;
        // Unlike kind 1, this query has no limit: every previous travel is read, flattened out and
        // mapped by a SearchActionFunction of kind 2.
        return Maybe.fromCallable(new SearchRoomQuery(7, searchPresenter.database,
            RoomQueryFactory.acquire(0, "SELECT * FROM TblPreviousTravel ORDER BY timeStamp DESC")))
            .flattenAsObservable(new MapTransformFunction(16, new SearchActionFunction(searchPresenter, 2)));
      default:
        Checks.checkNotNullParameter(searchPresenter, "this$0");
        SearchView searchView = searchPresenter.view;
        if (searchView != null) {
          String string = searchView.getContext().getString(R.string.no_search_results_body_all_counties);
          Checks.checkNotNullExpressionValue(string, "getString(...)");
          // One-item fallback used when a search emitted nothing; the view must be set to read the
          // message text.
          return Observable.just(new NoResultsItem(string));
        }
        Checks.throwUninitializedPropertyAccessException("view");
        throw null;
    }
  }
}
