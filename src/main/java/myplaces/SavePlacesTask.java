package myplaces;

import android.os.AsyncTask;

import java.util.List;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.reise.model.entur.MyPlace;
import no.calvadex.mobile.reise.model.entur.Place;

import localdb.MyPlaceEntity;

import ib.b_2;

public final class SavePlacesTask extends AsyncTask {
   public final AppDatabase database;
   public final List places;

   public SavePlacesTask(List sortedList, AppDatabase db) {
      b_2.K(db, "db");
      b_2.K(sortedList, "sortedList");
      this.database = db;
      this.places = sortedList;
   }

   @Override // android.os.AsyncTask
   public Object doInBackground(Object[] params) {
      b_2.K((Void[]) params, "params");
      int i = 0;
      for (MyPlace place : (List<MyPlace>) this.places) {
         Place place1;
         this.database.getFavoriteDao().insert(new MyPlaceEntity(place.getDbId(), place.getMyName(), (place1 = place.getPlace()) != null ? place1.getId() : null, Integer.valueOf(i)));
         i++;
      }
      return true;
   }
}
