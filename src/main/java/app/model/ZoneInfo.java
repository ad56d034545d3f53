/*
 * Pairs a zone id with its owner, a timestamp and a primary key as a Parcelable. It defines no
 * equals or hashCode, so instances compare by identity.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import app.parcel2.ParcelableCreator;
public final class ZoneInfo implements Parcelable {
    public final int ownerId;
    public final int primaryKey;

    public final String zoneId;
    public final long timestamp;

    public static final Parcelable.Creator<ZoneInfo> CREATOR = new ParcelableCreator(16);

    public ZoneInfo(int primaryKey, int ownerId, long timestamp, String zoneId) {
        Intrinsics.checkNotNullParameter(zoneId, "zoneId");
        this.primaryKey = primaryKey;
        this.zoneId = zoneId;
        this.timestamp = timestamp;
        this.ownerId = ownerId;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order is key, zone id, timestamp, then owner, whereas StopInfo writes the owner
        // before the timestamp, so each reader must match its own class.
        out.writeInt(this.primaryKey);
        out.writeString(this.zoneId);
        out.writeLong(this.timestamp);
        out.writeInt(this.ownerId);
    }
}
