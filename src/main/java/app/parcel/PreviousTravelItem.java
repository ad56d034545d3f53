/*
 * A search entry holding a start and an end Place. It is written to a Parcel as two parcelables,
 * start first, and rebuilt by ParcelCreator tag 0, which reads them back in that order; equality
 * and hashing both use the ordered pair.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.search.SearchItem;
import no.calvadex.mobile.reise.model.entur.Place;

public final class PreviousTravelItem implements SearchItem, Parcelable {
    public final Place fromPlace;
    public final Place toPlace;
    public static final Parcelable.Creator<PreviousTravelItem> CREATOR = new ParcelCreator(0);

    /**
     * Both places must be non-null, so a parcel whose stored place reads back as null fails here
     * while being unparcelled.
     */
    public PreviousTravelItem(Place fromPlace, Place toPlace) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fromPlace, "fromPlace");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toPlace, "toPlace");
        this.fromPlace = fromPlace;
        this.toPlace = toPlace;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreviousTravelItem)) {
            return false;
        }
        PreviousTravelItem other2 = (PreviousTravelItem) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.fromPlace, other2.fromPlace)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.toPlace, other2.toPlace)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 * from + to, so swapping the places changes it, in line with equals, which
        // treats the order as significant.
        return this.toPlace.hashCode() + (this.fromPlace.hashCode() * 31);
    }

    public final String toString() {
        return "PreviousTravelItem(fromPlace=" + this.fromPlace + ", toPlace=" + this.toPlace + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        // writeParcelable stores each place's class name before its data, and readParcelable in
        // ParcelCreator depends on that header.
        out.writeParcelable(this.fromPlace, flags);
        out.writeParcelable(this.toPlace, flags);
    }
}
