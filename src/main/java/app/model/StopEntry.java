/*
 * Parcelable record of a stop id, a remaining use count and an expiry value. writeToParcel writes
 * an int, then a string, then a long, and any reader of the parcel must take them in that order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel2.ParcelableCreator;

import kotlin.jvm.internal.Intrinsics;

public final class StopEntry extends Object implements Parcelable {
    public static final Parcelable.Creator<StopEntry> CREATOR = new ParcelableCreator(11);
    public final int remainingUses;
    public final String stopId;
    public final long expiresAt;

    /**
     * The constructor takes stopId first, while the fields and the parcel put remainingUses first.
     */
    public StopEntry(String stopId, int remainingUses, long expiresAt) {
        Intrinsics.checkNotNullParameter(stopId, "stopId");
        this.remainingUses = remainingUses;
        this.stopId = stopId;
        this.expiresAt = expiresAt;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.remainingUses);
        out.writeString(this.stopId);
        out.writeLong(this.expiresAt);
    }
}
