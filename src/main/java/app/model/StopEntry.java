package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable stop entry holding remaining uses, stop id and an expiry value; stopId must be
 * non-null.
 */
public final class StopEntry extends Object implements Parcelable {
    public static final Parcelable.Creator<StopEntry> CREATOR = new Creator();
    public final int remainingUses;
    public final String stopId;
    public final long expiresAt;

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
        // Write order is int, string, long; the creator must read in the same order.
        out.writeInt(this.remainingUses);
        out.writeString(this.stopId);
        out.writeLong(this.expiresAt);
    }

    /** Case 11 of app.parcel2.ParcelableCreator, as this class's own creator. */
    static final class Creator implements Parcelable.Creator<StopEntry> {
        @Override
        public StopEntry createFromParcel(Parcel p) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p, "parcel");
            int stopEntryId = p.readInt();
            String stopEntryName = p.readString();
            long stopEntryTime = p.readLong();
            return new StopEntry(stopEntryName, stopEntryId, stopEntryTime);
        }

        @Override
        public StopEntry[] newArray(int size) {
            return new StopEntry[size];
        }
    }
}
