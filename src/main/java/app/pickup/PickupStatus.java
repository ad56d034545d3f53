/*
 * Makes pickup code states Parcelable by name: writeToParcel writes name() and CREATOR reads it
 * back with valueOf. Parcels therefore stay readable when constants are reordered, but not after
 * one is renamed.
 */
package app.pickup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of a pickup code: created, delivered to the receiver, activated as a ticket,
 * cancelled or expired. The database stores the name.
 */
public enum PickupStatus implements Parcelable {
    CREATED,
    DELIVERED,
    ACTIVATED,
    CANCELLED,
    EXPIRED;

    public static final Parcelable.Creator<PickupStatus> CREATOR = new Parcelable.Creator<PickupStatus>() {
        @Override
        public PickupStatus createFromParcel(Parcel in) {
            return valueOf(in.readString());
        }

        @Override
        public PickupStatus[] newArray(int size) {
            return new PickupStatus[size];
        }
    };

    /** The server's name of a status; the old spelling CANCELED reads as CANCELLED. */
    public static PickupStatus parse(String name) {
        if ("CANCELED".equals(name)) {
            return CANCELLED;
        }
        // Any other unknown name throws IllegalArgumentException from valueOf, and null throws
        // NullPointerException.
        return valueOf(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
