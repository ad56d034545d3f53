/*
 * Tells DiffUtil how two lists of SearchItem relate. Identity comes from tab type or equals, and
 * content from the exact class plus a place id or stored id. SearchResultsAdapter supplies the
 * lists through createDiffCallback.
 */
package app.search;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import adapter.tabs.TabItem;

import app.places.PlaceItem;

import myplace.MyPlaceDefinedItem;

import myplace.adapter.MyPlaceListItem;

public final class ItemDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public ItemDiffCallback(List oldList, List newList) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldList, "oldList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }

    // Whether both positions hold the same item; tab items always match each other.
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Every element must be a SearchItem, or the cast throws ClassCastException.
        SearchItem newListItem = (SearchItem)this.newList.get(newItemPosition);
        SearchItem oldListItem = (SearchItem)this.oldList.get(oldItemPosition);
        // Any two tab items match even if they differ, so a changed tab row is treated as the same
        // row. Other items go through a null-safe equals.
        return oldListItem instanceof TabItem && newListItem instanceof TabItem || kotlin.jvm.internal.Intrinsics.areEqual(oldListItem, newListItem);
    }

    // Whether both positions hold the same content, compared by place id or stored id.
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        SearchItem newListItem = (SearchItem)this.newList.get(newItemPosition);
        SearchItem oldListItem = (SearchItem)this.oldList.get(oldItemPosition);
        boolean same = false;
        // The classes must be identical: a subclass and its parent class never count as the same
        // content.
        if(oldListItem.getClass() == newListItem.getClass()) {
            if(oldListItem instanceof PlaceItem) {
                // The ids are compared with a null-safe equals, so two places that both have null
                // ids count as the same content.
                if(kotlin.jvm.internal.Intrinsics.areEqual(((PlaceItem)oldListItem).place.getId(), ((PlaceItem)newListItem).place.getId())) {
                    same = true;
                }

                return same;
            }

            if(oldListItem instanceof MyPlaceListItem) {
                if(kotlin.jvm.internal.Intrinsics.areEqual(((MyPlaceListItem)oldListItem).myPlace.getDbId(), ((MyPlaceListItem)newListItem).myPlace.getDbId())) {
                    same = true;
                }

                return same;
            }

            if(oldListItem instanceof MyPlaceDefinedItem) {
                if(kotlin.jvm.internal.Intrinsics.areEqual(((MyPlaceDefinedItem)oldListItem).myPlace.getDbId(), ((MyPlaceDefinedItem)newListItem).myPlace.getDbId())) {
                    same = true;
                }

                return same;
            }

            // Any other pair of the same class counts as unchanged, whatever their fields hold.
            return true;
        }

        return false;
    }

    // Size of the new list.
    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    // Size of the old list.
    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
