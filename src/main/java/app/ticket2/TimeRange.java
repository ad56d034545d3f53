/*
 * Holds a span of day time as start and end hour and minute, compares it by value and passes it
 * through a Parcel as four ints.
 */
package app.ticket2;

import helpers.HashCodeHelper;
import app.purchase.parcel.ItemCreator;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class TimeRange implements Parcelable {
    public static final Parcelable.Creator<TimeRange> CREATOR = new ItemCreator(26);
    public final int fromHour;
    public final int fromMin;
    public final int toHour;
    /**
     * None of the four values is range-checked, so the constructor keeps an hour of 25 or a
     * negative minute as given.
     */
    public final int toMin;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Two ranges are equal only when all four numbers match; 8:00 to 9:30 and 8:00 to 9:00 differ
     * only in toMin and are not equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeRange)) {
            return false;
        }
        TimeRange timeRange = (TimeRange) obj;
        if (this.fromHour != timeRange.fromHour) {
            return false;
        }
        if (this.fromMin != timeRange.fromMin) {
            return false;
        }
        if (this.toHour != timeRange.toHour) {
            return false;
        }
        return this.toMin == timeRange.toMin;
    }

    public final int hashCode() {
        // Combines fromHour, fromMin, toHour and toMin, the same fields equals compares, so equal
        // ranges hash alike.
        return Integer.hashCode(this.toMin) + HashCodeHelper.combineHash(this.toHour, HashCodeHelper.combineHash(this.fromMin, Integer.hashCode(this.fromHour) * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("TimeRange(fromHour=");
        builder.append(this.fromHour);
        builder.append(", fromMin=");
        builder.append(this.fromMin);
        builder.append(", toHour=");
        builder.append(this.toHour);
        builder.append(", toMin=");
        return HashCodeHelper.appendAndClose(builder, this.toMin, ')');
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Values are written in the order fromHour, fromMin, toHour, toMin, and the reader must
        // take them back in that order; 8:00 to 9:30 is written as 8, 0, 9, 30.
        out.writeInt(this.fromHour);
        out.writeInt(this.fromMin);
        out.writeInt(this.toHour);
        out.writeInt(this.toMin);
    }

    public TimeRange(int fromHour, int fromMin, int toHour, int toMin) {
        this.fromHour = fromHour;
        this.fromMin = fromMin;
        this.toHour = toHour;
        this.toMin = toMin;
    }
}
