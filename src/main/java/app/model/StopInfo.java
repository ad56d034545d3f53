package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;


/**
 * Stop record with owner and timestamp; unlike ZoneInfo, ownerId is written before timestamp.
 */
public final class StopInfo implements Parcelable {
    public final int ownerId;
    public final int primaryKey;

    public final String stopId;
    public final long timestamp;

    public static final Parcelable.Creator<StopInfo> CREATOR = new Creator();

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
        out.writeInt(this.primaryKey);
        out.writeString(this.stopId);
        out.writeInt(this.ownerId);
        out.writeLong(this.timestamp);
    }

    /** Case 5 of app.parcel2.ParcelableCreator, as this class's own creator. */
    static final class Creator implements Parcelable.Creator<StopInfo> {
        @Override
        public StopInfo createFromParcel(Parcel p) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p, "parcel");
            int stopInfoId = p.readInt();
            String stopInfoText = p.readString();
            int stopInfoValue = p.readInt();
            long stopInfoTime = p.readLong();
            return new StopInfo(stopInfoId, stopInfoValue, stopInfoTime, stopInfoText);
        }

        @Override
        public StopInfo[] newArray(int size) {
            return new StopInfo[size];
        }
    }
}
