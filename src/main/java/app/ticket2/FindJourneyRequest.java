/*
 * Parcelable request to search journeys between two stops from a start time, optionally limited to
 * a list of action ids. It writes itself field by field into a Parcel, and its text form prints
 * only the stop ids.
 */
package app.ticket2;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import app.cards.StringFormatter;
import app.transit.StopItem;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.List;

public final class FindJourneyRequest implements Parcelable {
    public final List actionIds;

    public final StopItem fromPlace;
    public final StopItem toPlace;

    public final long startTimeMs;

    /**
     * fromPlace and toPlace must not be null; the action id list may be null, and it is then
     * written to the parcel as absent.
     */
    public FindJourneyRequest(List list, StopItem fromPlace, StopItem toPlace, long startTimeMs) {
        Intrinsics.checkNotNullParameter(fromPlace, "fromPlace");
        Intrinsics.checkNotNullParameter(toPlace, "toPlace");
        this.actionIds    = list;
        this.fromPlace    = fromPlace;
        this.toPlace      = toPlace;
        this.startTimeMs  = startTimeMs;
    }

    public final int describeContents() {
        return 0;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("FindJourneyRequest(actionIds=");
        builder.append(this.actionIds);
        builder.append(", fromPlace=");
        builder.append(this.fromPlace.stop.stopId);
        builder.append(", toPlace=");
        builder.append(this.toPlace.stop.stopId);
        builder.append(", startTimeMs=");
        return StringFormatter.appendLongClosing(builder, this.startTimeMs, ")}");
    }

    @Override
    public final void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List actionIds = this.actionIds;
        // Layout: a 0/1 presence flag, then, when present, the count followed by each id as an
        // int; every element must be a Number or the cast fails. The creator must read the fields
        // back in this same order: ids, from stop, to stop, start time.
        if (actionIds == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(actionIds.size());
            Iterator it = actionIds.iterator();
            while (it.hasNext()) {
                out.writeInt(((Number) it.next()).intValue());
            }
        }
        this.fromPlace.writeToParcel(out, flags);
        this.toPlace.writeToParcel(out, flags);
        out.writeLong(this.startTimeMs);
    }

    public static final Parcelable.Creator<FindJourneyRequest> CREATOR = new ItemCreator(18);
}
