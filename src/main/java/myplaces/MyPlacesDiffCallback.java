/*
 * Tells RecyclerView's DiffUtil how two snapshots of the place list relate, so only changed rows
 * are updated. Saved places are matched by database id, and a header or footer matches any other
 * header or footer.
 */
package myplaces;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import app.place.selection.PlaceListItem;
import app.place.selection.PlaceListHeaderItem;
import app.place.selection.MyPlaceItem;
import app.place.selection.PlaceListFooterItem;


public final class MyPlacesDiffCallback extends DiffUtil.Callback {
   public final List newItems;
   public final List oldItems;

   public MyPlacesDiffCallback(List oldList, List newList) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldList, "oldList");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newList, "newList");
      this.oldItems = oldList;
      this.newItems = newList;
   }

   @Override
   public boolean areItemsTheSame(
       int oldItemPosition,
       int newItemPosition) {
      PlaceListItem oldItem = (PlaceListItem) this.oldItems.get(oldItemPosition);
      PlaceListItem newItem = (PlaceListItem) this.newItems.get(newItemPosition);
      // Two place rows are the same item when their dbIds are equal, and two null ids also count
      // as equal; rows of mixed types never match.
      return (oldItem instanceof MyPlaceItem && newItem instanceof MyPlaceItem
          && kotlin.jvm.internal.Intrinsics.areEqual(((MyPlaceItem) oldItem).place.getDbId(), ((MyPlaceItem) newItem).place.getDbId()))
          || ((oldItem instanceof PlaceListHeaderItem && newItem instanceof PlaceListHeaderItem)
          || (oldItem instanceof PlaceListFooterItem && newItem instanceof PlaceListFooterItem));
   }

   @Override
   public boolean areContentsTheSame(
       int oldItemPosition,
       int newItemPosition) {
      PlaceListItem oldItem = (PlaceListItem) this.oldItems.get(oldItemPosition);
      PlaceListItem newItem = (PlaceListItem) this.newItems.get(newItemPosition);
      // Headers always count as unchanged, and other rows rely on equals. A place with the same
      // dbId whose items are not equal is redrawn in place rather than removed and inserted.
      return (oldItem instanceof PlaceListHeaderItem && newItem instanceof PlaceListHeaderItem)
          || kotlin.jvm.internal.Intrinsics.areEqual(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
   }

   @Override
   public int getNewListSize() {
      return this.newItems.size();
   }

   @Override
   public int getOldListSize() {
      return this.oldItems.size();
   }
}
