package app.purchase.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** The creator of SheetType (ItemCreator type 2): parcelled by name. */
public final class SheetTypeCreator implements Parcelable.Creator<SheetType> {
    @Override
    public SheetType createFromParcel(Parcel source) {
        // valueOf throws on a name not in SheetType, including null.
        return SheetType.valueOf(source.readString());
    }

    @Override
    public SheetType[] newArray(int size) {
        return new SheetType[size];
    }
}
