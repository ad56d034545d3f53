package myplaces;

import io.reactivex.disposables.CompositeDisposable;

import no.calvadex.mobile.db.AppDatabase;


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
}
