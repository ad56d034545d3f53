/*
 * Writes a list of places to the favorites table on AsyncTask's background thread, with one insert
 * per place. Each place's list index is stored as its sort position.
 */
package myplaces;

import android.os.AsyncTask;

import java.util.List;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.reise.model.entur.MyPlace;
import no.calvadex.mobile.reise.model.entur.Place;

import localdb.MyPlaceEntity;


public final class SavePlacesTask extends AsyncTask {
   public final AppDatabase database;
   public final List places;

   public SavePlacesTask(List sortedList, AppDatabase db) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(db, "db");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortedList, "sortedList");
      this.database = db;
      this.places = sortedList;
   }

   @Override // android.os.AsyncTask
   public Object doInBackground(Object[] params) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Void[]) params, "params");
      int i = 0;
      for (MyPlace place : (List<MyPlace>) this.places) {
         Place place1;
         // A place with no linked Place stores a null place id; positions run 0, 1, 2 in list
         // order, so the third place gets 2.
         this.database.getFavoriteDao().insert(new MyPlaceEntity(place.getDbId(), place.getMyName(), (place1 = place.getPlace()) != null ? place1.getId() : null, Integer.valueOf(i)));
         i++;
      }
      return true;
   }
}
