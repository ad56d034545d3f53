/*
 * Holds a stop id for an owner, with a timestamp and a primary key, as a Parcelable. It defines no
 * equals or hashCode, so two instances compare by identity.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import app.parcel2.ParcelableCreator;
public final class StopInfo implements Parcelable {
    public final int ownerId;
    public final int primaryKey;

    public final String stopId;
    public final long timestamp;

    public static final Parcelable.Creator<StopInfo> CREATOR = new ParcelableCreator(5);

    public StopInfo(int primaryKey, int ownerId, long timestamp, String stopId) {
        Intrinsics.checkNotNullParameter(stopId, "stopId");
        this.primaryKey = primaryKey;
        this.stopId = stopId;
        this.ownerId = ownerId;
        this.timestamp = timestamp;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order is key, stop id, owner, then timestamp, which is not the constructor's
        // parameter order, and the reader has to follow this order.
        out.writeInt(this.primaryKey);
        out.writeString(this.stopId);
        out.writeInt(this.ownerId);
        out.writeLong(this.timestamp);
    }
}
