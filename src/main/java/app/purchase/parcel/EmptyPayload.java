/*
 * Stateless payload shared through INSTANCE; parcelling it writes only the single int 1 and no
 * fields.
 */
package app.purchase.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelableCreator;

public final class EmptyPayload extends ItemBase {
    public static final EmptyPayload INSTANCE = new EmptyPayload();

    public static final Parcelable.Creator<EmptyPayload> CREATOR = new ParcelableCreator(29);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(1);
    }
}
