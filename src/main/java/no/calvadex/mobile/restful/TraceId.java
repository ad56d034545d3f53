/*
 * Wraps a non-null trace id string as a Parcelable value. Two instances are equal and hash alike
 * exactly when their strings match. It is written to a parcel as that one string; reading it back
 * is left to the shared ParcelCreator.
 */
package no.calvadex.mobile.restful;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class TraceId implements Parcelable {
    /**
     * The creator is a shared ParcelCreator built with 1. It must read back the single string that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<TraceId> CREATOR = new ParcelCreator(1);
    public final String value;

    /** A new random trace id (ticket.TraceIdFactory.create). */
    public static TraceId create() {
        return ticket.TraceIdFactory.INSTANCE.create();
    }

    public TraceId(String value) {
        // A null value throws here, so value is never null, which hashCode relies on.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public final String toString() {
        return "TraceId(value=" + value + ')';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TraceId)) {
            return false;
        }

        TraceId other = (TraceId) obj;

        if (!Intrinsics.areEqual(value, other.value)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = value.hashCode();
        return result;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        // The parcel holds only this string; changing what is written requires changing what
        // CREATOR reads.
        dest.writeString(value);
    }
}
