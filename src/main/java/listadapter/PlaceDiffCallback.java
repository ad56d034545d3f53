/*
 * DiffUtil callback over two lists of Place objects. Two entries are the same item when their
 * Place ids are equal, and they have the same contents when the Place objects are equal. Both
 * lists are kept as given and read by position during the diff.
 */
package listadapter;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.mobile.reise.model.entur.Place;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

public final class PlaceDiffCallback extends DiffUtil.Callback {
    
    public final List oldList;
    public final List newList;
    
    public PlaceDiffCallback(
            ArrayList oldList, List newList
    ) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }
    
    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
    
    @Override
    public int getNewListSize() {
        return this.newList.size();
    }
    
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Each element of both lists must be a Place, or the cast throws ClassCastException. Two
        // null ids count as the same item, since Intrinsics.areEqual treats null as equal to null.
        return Intrinsics.areEqual(
                ((Place) this.newList.get(newItemPosition)).getId(),
                ((Place) this.oldList.get(oldItemPosition)).getId()
        );
    }
    
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Uses Place.equals, so an entry with an unchanged id but different fields is reported as
        // a changed item rather than a move.
        return Intrinsics.areEqual(
                this.newList.get(newItemPosition),
                this.oldList.get(oldItemPosition)
        );
    }
}
