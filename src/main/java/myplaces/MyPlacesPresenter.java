package myplaces;

import io.reactivex.disposables.CompositeDisposable;

import no.calvadex.mobile.db.AppDatabase;

import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.place.selection.MyPlaceItem;
import no.calvadex.mobile.reise.model.entur.MyPlace;


/**
 * Holds the database and a CompositeDisposable so subscriptions made for the view can be cleared
 * together.
 */
public final class MyPlacesPresenter {
   public final AppDatabase database;
   public final CompositeDisposable disposables;
   public final String tag;
   public MyPlacesView view;

   public MyPlacesPresenter(AppDatabase db) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(db, "db");
      this.database = db;
      this.tag = "MyPlacesPresenter";
      this.disposables = new CompositeDisposable();
   }

   /** At most this many places can be stored (as in the travel planner's limit check). */
   public static final int MAX_MY_PLACES = 6;

   public final AppDatabase getDb() {
      return database;
   }

   /** The add row: the editor opens unless the cap is already reached. */
   public final void onAddPlace(List<MyPlace> places) {
      if (places.size() >= MAX_MY_PLACES) {
         view.showTooManyMyPlacesAlert();
      } else {
         view.startDalvoLorActivity();
      }
   }

   /** The places the list shows: every stored place with a name. */
   public final List<MyPlace> visiblePlaces(List<MyPlace> places) {
      List<MyPlace> visible = new ArrayList<>();
      for (MyPlace place : places) {
         if (place.getMyName() != null && !place.getMyName().isEmpty()) {
            visible.add(place);
         }
      }
      return visible;
   }

   /** Sorts by name when the sort setting is on (the default), then hands the rows to the view. */
   public final void showPlaces(List<MyPlaceItem> items) {
      List<MyPlaceItem> rows = new ArrayList<>(items);
      if (PreferenceManager.getDefaultSharedPreferences(view.getContext()).getBoolean("myPlacesSortingPref", true)) {
         rows.sort((a, b) -> a.place.getMyName().compareToIgnoreCase(b.place.getMyName()));
      }
      view.drawMyPlaces(new ArrayList<>(rows));
   }

   public final void onPlacesError(Throwable error) {
      Log.e(tag, "Could not load my places", error);
   }
}
