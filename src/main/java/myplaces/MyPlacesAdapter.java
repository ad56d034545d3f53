/*
 * Feeds the My Places list from items, a mixed list of place rows, the add row and the sort-switch
 * row, and builds every row in code as a padded LinearLayout. getItemViewType picks a row type
 * from the item's class, onCreateViewHolder builds the matching views, and onBindViewHolder fills
 * a row by looking at its first child. The activity given to the constructor backs the three
 * callbacks: adding a place, saving a dragged order through SavePlacesTask, and deleting places on
 * the IO scheduler. The sort switch writes its state to shared preferences and publishes it
 * through sortLiveData.
 */
package myplaces;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.place.selection.MyPlaceItem;
import app.place.selection.PlaceListFooterItem;
import app.place.selection.PlaceListItem;
import app.ui.binding.LinkMessageDialogBinding;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import no.calvadex.mobile.reise.model.entur.MyPlace;
import no.calvadex.mobile.reise.settings.myplaces.dalvolor.DalvoLorActivity;
import no.calvadex.mobile.reise.settings.myplaces.myplaceslist.MyPlacesActivity;
import no.fylkestrafikk.tromsbillett.R;

/**
 * Rows of the My Places screen: the add row (type 1, a PlaceClickHolder), one row per place (type 0,
 * the only type MyPlacesTouchCallback lets move) and the sort switch (type 2).
 */
public final class MyPlacesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {
   public final MyPlacesActivity context;
   public final String screenName = "MyPlaces";
   /**
    * Nothing here notifies the view when this list changes, so whoever replaces or edits it must
    * call refresh or another notify method afterwards.
    */
   public List<PlaceListItem> items = new ArrayList<>();
   /** Whether places are sorted by name; the switch row and a manual drag change it. */
   public final MutableLiveData<Boolean> sortLiveData = new MutableLiveData<>();
   /** The add row: opens the editor unless the cap is reached. */
   public final Function0<Unit> onClick;
   /** Saves the places in their dragged order. */
   public final Function1 onOrderChanged;
   /** Deletes the given places from the database. */
   public final Function1<List<MyPlace>, Unit> onDelete;

   public MyPlacesAdapter(MyPlacesActivity activity) {
      this.context = activity;
      this.onClick = () -> {
         activity.addPlaceClickListener();
         return Unit.INSTANCE;
      };
      // The raw Function1 gets its argument untyped, and it is cast to List when handed to
      // SavePlacesTask.
      this.onOrderChanged = places -> {
         new SavePlacesTask((List) places, activity.getPresenter().database).execute();
         return Unit.INSTANCE;
      };
      this.onDelete = places -> {
         // The deletes run on the IO scheduler, so the callback returns Unit before they have
         // finished.
         Completable.fromAction(() -> {
            for (MyPlace place : places) {
               // A place with a null database id has no stored row to delete and is skipped.
               if (place.getDbId() != null) {
                  activity.getPresenter().database.getMyPlaceDao().deleteById(place.getDbId());
               }
            }
         }).subscribeOn(Schedulers.io()).subscribe();
         return Unit.INSTANCE;
      };
   }

   /** Redraws every row, e.g. after a row's selection changed. */
   public void refresh() {
      // Rebinds every row rather than one, so each row's selection state and listeners are applied
      // again.
      notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   @Override
   public int getItemViewType(int position) {
      // Anything that is neither a place nor a footer maps to 2, the switch row; for example, a
      // PlaceListFooterItem gives 1, the add row.
      PlaceListItem item = items.get(position);
      if (item instanceof MyPlaceItem) {
         return 0;
      }
      return item instanceof PlaceListFooterItem ? 1 : 2;
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      LinearLayout row = new LinearLayout(parent.getContext());
      row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // Converts 16 density-independent pixels to pixels: at density 2.0 that is 32 px on each
      // side, and the cast drops any fraction.
      int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
      row.setPadding(padding, padding, padding, padding);
      // The switch row holds only a full-width Switch, and onBindViewHolder recognizes it by that
      // child.
      if (viewType == 2) {
         Switch sortSwitch = new Switch(parent.getContext());
         sortSwitch.setText(R.string.settings_sort_my_places);
         sortSwitch.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
         row.addView(sortSwitch);
         return new RecyclerView.ViewHolder(row) { };
      }
      TextView text = new TextView(parent.getContext());
      text.setTextSize(16);
      row.addView(text);
      // Type 1 gets a PlaceClickHolder that wraps the row and its text, while type 0 gets a plain
      // holder whose click listener is set at bind time.
      if (viewType == 1) {
         return new PlaceClickHolder(this, new LinkMessageDialogBinding(row, text));
      }
      return new RecyclerView.ViewHolder(row) { };
   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // Every row built above has exactly one child, so that child (a Switch or a TextView)
      // decides how the row is bound.
      View child = ((LinearLayout) holder.itemView).getChildAt(0);
      PlaceListItem item = items.get(position);
      if (child instanceof Switch) {
         Switch sortSwitch = (Switch) child;
         // The listener is cleared before setChecked, so restoring the stored value on a recycled
         // row neither fires the old listener nor writes the preference back.
         sortSwitch.setOnCheckedChangeListener(null);
         // When no value is stored, the switch shows as on, which means sorted.
         sortSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("myPlacesSortingPref", true));
         sortSwitch.setOnCheckedChangeListener((button, checked) -> {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("myPlacesSortingPref", checked).apply();
            // Both the preference and sortLiveData change, so observers react at once and the next
            // bind reads the same value.
            sortLiveData.setValue(checked);
         });
         return;
      }
      TextView text = (TextView) child;
      // A text row that is not a place is the add row, and its click is handled by
      // PlaceClickHolder.
      if (!(item instanceof MyPlaceItem)) {
         text.setText(R.string.my_places_add);
         return;
      }
      MyPlaceItem placeItem = (MyPlaceItem) item;
      text.setText(placeItem.place.getMyName());
      // Only a selectable row can show as selected, so a selected flag left on a non-selectable
      // row draws as unselected.
      holder.itemView.setSelected(placeItem.selectable && placeItem.selected);
      holder.itemView.setBackgroundColor(placeItem.selectable && placeItem.selected ? 0xFFD6E4F0 : 0xFFFFFFFF);
      // Selectable rows toggle in place (delete mode); otherwise the editor opens for the place.
      holder.itemView.setOnClickListener(v -> {
         if (placeItem.selectable) {
            // Flips the item's own flag, so the selection lives in items and survives rebinding;
            // refresh then redraws the list with the new state.
            placeItem.selected = !placeItem.selected;
            refresh();
         } else {
            context.startActivity(DalvoLorActivity.createIntent(context, placeItem.place));
         }
      });
   }
}
