/*
 * Holds an ordered list of seat positions. hasFirst looks only at the head of the list, and
 * writeToParcel passes the list and parcel to HashCodeHelper.parcelIterator, then writes each
 * element it yields as an int. The nested Companion offers a static fromParcel that delegates to
 * CREATOR.
 */
package app.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;

import java.util.Iterator;
import java.util.List;

import helpers.HashCodeHelper;


import kotlin.collections.CollectionsKt;

/**
 * Class holding seat selection
 */
public final class SeatSelection implements Parcelable {

    public final List<Integer> items;

    public SeatSelection(List<Integer> items) {
        this.items = items;
    }

    /**
     * @return true if the first item of this selection is the given position.
     */
    public boolean hasFirst(int position) {
        // An empty list gives null, so the result is false instead of an exception; the comparison
        // unboxes the item, so for [4, 7] only position 4 matches.
        final Integer item = (Integer) CollectionsKt.firstOrNull(items);
        return item != null && item == position;
    }

    /**************************************
     ** Parceling
     *************************************/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        final Iterator iterator = HashCodeHelper.parcelIterator(items, out);
        while (iterator.hasNext())
            out.writeInt(((Number) iterator.next()).intValue());
    }

    public static final Parcelable.Creator<SeatSelection> CREATOR = new ParcelCreator(3);


    /** Kotlin callers' SeatSelection.Companion.fromParcel (ActionDef). */
    public static final class Companion {
        public static SeatSelection fromParcel(Parcel p) {
            return CREATOR.createFromParcel(p);
        }
    }
}
