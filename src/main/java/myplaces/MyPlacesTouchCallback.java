/*
 * Drives drag reordering of the saved places list, and only view type 0 rows move. Each onMove
 * swaps the dragged entry with the one under it in the adapter's list. When the gesture ends, the
 * place order is reported through onOrderChanged. The drop also turns name sorting off, both in
 * sortLiveData and in the "myPlacesSortingPref" setting read by MyPlacesPresenter.showPlaces.
 */
package myplaces;

import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

import no.fylkestrafikk.tromsbillett.R;

import app.place.selection.MyPlaceItem;
import app.place.selection.PlaceListItem;

import app.ticket4.CollectionFactory;

import androidx.core.content.ContextCompat;


import rk.AnalyticsLogger;

import kotlin.collections.CollectionsKt;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class MyPlacesTouchCallback extends ItemTouchHelper.Callback {
   /**
    * onMove and onSelectedChanged cast this to MyPlacesAdapter to reach its items, context and
    * callbacks.
    */
   public final ItemTouchAdapter adapter;

   public MyPlacesTouchCallback(MyPlacesAdapter mAdapter) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mAdapter, "mAdapter");
      this.adapter = mAdapter;
   }

   @Override
   public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      super.clearView(recyclerView, viewHolder);
      View view = viewHolder.itemView;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "itemView");
      // Runs when the interaction is over, replacing the drag highlight set in onSelectedChanged.
      view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.background_white));
   }

   @Override
   public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      // Rows of any non-zero view type get no flags, so they cannot be dragged or swiped.
      if (viewHolder.getItemViewType() != 0) {
         return 0;
      }
      // drag up/down, swipe start/end
      return 208947;
   }

   @Override
   public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      int adapterPosition = viewHolder.getAdapterPosition();
      int adapterPosition2 = target.getAdapterPosition();
      MyPlacesAdapter placesAdapter = (MyPlacesAdapter) this.adapter;
      // size is the last index, and targets 0 and the last index are refused; in a 5-item list
      // only targets 1 to 3 swap.
      int size = placesAdapter.items.size() - 1;
      if (adapterPosition2 > 0 && adapterPosition2 != size) {
         // The swap is done on a fresh copy, and the copy then replaces items, so the adapter's
         // list object is replaced rather than changed.
         ArrayList arrayList = new ArrayList();
         Iterable<PlaceListItem> items = placesAdapter.items;
         ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
         for (PlaceListItem placeListItem : items) {
            arrayList2.add(Boolean.valueOf(arrayList.add(placeListItem)));
         }
         Object obj = arrayList.get(adapterPosition);
         Object obj2 = arrayList.get(adapterPosition2);
         arrayList.set(adapterPosition2, obj);
         arrayList.set(adapterPosition, obj2);
         placesAdapter.items = arrayList;
         placesAdapter.notifyItemMoved(adapterPosition, adapterPosition2);
      }
      return true;
   }

   @Override
   public void onSelectedChanged(RecyclerView.ViewHolder baseViewHolder, int i) {
      if (i != 0) {
         // State 2 is ItemTouchHelper.ACTION_STATE_DRAG; the picked-up row gets the shared
         // selected background.
         if (i == 2 && baseViewHolder != null) {
            MyPlacesAdapter placesAdapter = (MyPlacesAdapter) this.adapter;
            ColorDrawable drawable = CollectionFactory.getSelectedBackground(placesAdapter.context);
            baseViewHolder.itemView.setBackground(drawable);
         }
      } else {
         // State 0 (idle) means the gesture ended: the MyPlace objects of the place rows are
         // collected in their current on-screen order, and other row types are skipped.
         MyPlacesAdapter placesAdapter = (MyPlacesAdapter) this.adapter;
         Iterable<PlaceListItem> items = placesAdapter.items;
         Collection arrayList = new ArrayList();
         for (Object obj : items) {
            if (obj instanceof MyPlaceItem) {
               arrayList.add(obj);
            }
         }
         Iterable iterable = (Iterable) arrayList;
         arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
         for (Object obj2 : iterable) {
            arrayList.add(((MyPlaceItem) obj2).place);
         }
         String string = placesAdapter.context.getString(R.string.settings_sort_my_places);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
         AnalyticsLogger.logEvent(placesAdapter.context, placesAdapter.screenName, string);
         placesAdapter.sortLiveData.setValue(Boolean.FALSE);
         PreferenceManager.getDefaultSharedPreferences(placesAdapter.context).edit().putBoolean("myPlacesSortingPref", false).apply();
         // Receives only MyPlace objects; after the second of three places is dropped above the
         // first, they arrive as second, first, third.
         placesAdapter.onOrderChanged.invoke(arrayList);
      }
   }

   @Override
   public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      // A finished swipe changes neither the items nor the stored order.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
   }
}
