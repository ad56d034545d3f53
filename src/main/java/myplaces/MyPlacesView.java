/*
 * Screen callbacks MyPlacesPresenter uses to draw rows, read preferences and react to adding.
 */
package myplaces;

import android.content.Context;

import java.util.List;

public interface MyPlacesView {
   void drawMyPlaces(List<app.place.selection.PlaceListItem> list);

   Context getContext();

   void showTooManyMyPlacesAlert();

   void startDalvoLorActivity();
}
