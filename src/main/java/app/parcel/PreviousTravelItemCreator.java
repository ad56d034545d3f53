package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import no.calvadex.mobile.reise.model.entur.Place;

/**
 * PreviousTravelItem's creator: ParcelCreator's type 0 (an R8-merged creator hub, listed), moved
 * here. Whoever brings the hub in deletes its type-0 cases.
 */
public final class PreviousTravelItemCreator implements Parcelable.Creator<PreviousTravelItem> {
    @Override
    public PreviousTravelItem createFromParcel(Parcel source) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "parcel");
                // The first Place is fromPlace and the second is toPlace, the same order
                // PreviousTravelItem.writeToParcel writes them.
                return new PreviousTravelItem((Place) source.readParcelable(PreviousTravelItem.class.getClassLoader()), (Place) source.readParcelable(PreviousTravelItem.class.getClassLoader()));
    }

    @Override
    public PreviousTravelItem[] newArray(int size) {
                return new PreviousTravelItem[size];
    }
}
