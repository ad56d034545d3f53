package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import app.products.model.SeatSelection;
import app.ticket.ZoneType;

/**
 * Case 2 of the shared creator app.parcel2.ParcelableCreator (ButtonAction: the fields in the order
 * writeToParcel writes them), moved here for ButtonAction like app.payment3.ParcelableCreator's case
 * 25. Whoever brings the hub in deletes its case 2 (or points ButtonAction back at it).
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel p) {
                Intrinsics.checkNotNullParameter(p, "parcel");
                Parcelable.Creator buttonActionCreator = ButtonAction.CREATOR;
                return new ButtonAction(p.readInt(), ZoneType.valueOf(p.readString()), p.readInt(), p.readString(), p.readInt(), p.readInt(), p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, (SeatSelection) SeatSelection.CREATOR.createFromParcel(p), p.createStringArrayList(), p.readInt() != 0, p.readInt(), p.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new ButtonAction[size];
    }
}
