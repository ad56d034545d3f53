/*
 * Parcelable record of one departure from a stop: line, destination, timetabled and realtime
 * times, whether realtime data exists, the situation numbers affecting it, and whether it is
 * cancelled. getDisplayTime turns the best known time into relative text. equals, hashCode,
 * toString and writeToParcel all walk the eight fields in the same order.
 */
package app.ticket2;

import android.content.Context;
import app.purchase.parcel.ItemCreator;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cards.StringFormatter;
import app.fragment.support.DateTimeFormattingKt;
import helpers.HashCodeHelper;
import helpers.ComposeNodeHelper;
import kotlin.jvm.internal.Intrinsics;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public final class RealtimeDeparture implements Parcelable {
    /**
     * Holds the constructor's stopId argument; toString still prints it as stopId.
     */
    public final String sourceId;
    public final String lineId;
    /**
     * Holds the constructor's destination argument.
     */
    public final String direction;

    @Nullable
    public final LocalDateTime aimedTime;

    @Nullable
    public final LocalDateTime actualTime;

    public final boolean hasRealtimeData;
    public final List affectedSituationNumbers;
    public final boolean isCancelled;

    /**
     * The three strings and the situation list must not be null; either time may be null when it
     * is unknown.
     */
    public RealtimeDeparture(String stopId, String lineId, String destination, @Nullable LocalDateTime aimedTime, @Nullable LocalDateTime actualTime, boolean hasRealtimeData, @NonNull ArrayList situationNumbers, boolean isCancelled) {
        Intrinsics.checkNotNullParameter(stopId, "stopId");
        Intrinsics.checkNotNullParameter(lineId, "lineId");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(situationNumbers, "situationNumbers");
        this.sourceId                  = stopId;
        this.lineId                    = lineId;
        this.direction                 = destination;
        this.aimedTime                 = aimedTime;
        this.actualTime                = actualTime;
        this.hasRealtimeData           = hasRealtimeData;
        this.affectedSituationNumbers  = situationNumbers;
        this.isCancelled               = isCancelled;
    }

    /** The situation numbers of this departure (the realtime row fetches these situations). */
    public final List<String> getSituationNumbers() {
        // Returns the stored list itself, so changes made through it affect the equals and
        // hashCode results of this departure.
        return affectedSituationNumbers;
    }

    /** Whether the departure is cancelled (the row strikes its time through: DepartureAdapter). */
    public final boolean getCancellation() {
        return isCancelled;
    }

    /** Whether the departure time comes from realtime data. */
    public final boolean getRealtime() {
        return hasRealtimeData;
    }

    /** The realtime (expected) departure time, if known. */
    @Nullable
    public final LocalDateTime getExpectedDepartureTime() {
        // Returns actualTime, which getDisplayTime prefers over the timetabled time.
        return actualTime;
    }

    /** The timetabled (aimed) departure time, if known. */
    @Nullable
    public final LocalDateTime getAimedDepartureTime() {
        return aimedTime;
    }

    public final String getDisplayTime(@NonNull Context context) {
        String relative;
        // The realtime time is preferred; if it is missing or formatRelative returns null, the
        // timetabled time is used instead.
        if (this.actualTime != null && (relative = DateTimeFormattingKt.formatRelative(this.actualTime, context)) != null) {
            return relative;
        }
        // When neither time is known, the result is an empty string.
        String aimedRelative = this.aimedTime != null ? DateTimeFormattingKt.formatRelative(this.aimedTime, context) : "";
        return aimedRelative;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(@Nullable Object any) {
        if (this == any) {
            return true;
        }
        if (!(any instanceof RealtimeDeparture)) {
            return false;
        }
        RealtimeDeparture rtdData = (RealtimeDeparture) any;
        if (!Intrinsics.areEqual(this.sourceId, rtdData.sourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lineId, rtdData.lineId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.direction, rtdData.direction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.aimedTime, rtdData.aimedTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actualTime, rtdData.actualTime)) {
            return false;
        }
        // Booleans are compared directly; object fields go through Intrinsics.areEqual, where two
        // nulls count as equal.
        if (this.hasRealtimeData != rtdData.hasRealtimeData) {
            return false;
        }
        if (!Intrinsics.areEqual(this.affectedSituationNumbers, rtdData.affectedSituationNumbers)) {
            return false;
        }
        if (this.isCancelled != rtdData.isCancelled) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash folds stopId, lineId, destination, both times, the realtime flag, the situation
        // list and finally the cancelled flag with a factor of 31, in the same order that equals
        // compares them.
        int hashCode = this.sourceId.hashCode() * 31;
        int lineHash = HashCodeHelper.hashStringStep(this.lineId, hashCode, 31);
        int directionHash = HashCodeHelper.hashStringStep(this.direction, lineHash, 31);
        LocalDateTime localDateTime = this.aimedTime;
        int i = 0;
        // A null time contributes 0 instead of its hash.
        int aimedHash = (directionHash + (localDateTime == null ? 0 : localDateTime.hashCode())) * 31;
        LocalDateTime actualDateTime = this.actualTime;
        if (actualDateTime != null) {
            i = actualDateTime.hashCode();
        }
        // The cancelled flag is added last with no further multiplication, so it is the
        // lowest-weight term of the hash.
        return Boolean.hashCode(this.isCancelled) + StringFormatter.hashListStep(this.affectedSituationNumbers, ComposeNodeHelper.hashBooleanStep(this.hasRealtimeData, (aimedHash + i) * 31, 31), 31);
    }
    public final String toString() {
        StringBuilder builder = new StringBuilder("RealtimeDeparture(stopId=");
        builder.append(this.sourceId);
        builder.append(", lineId=");
        builder.append(this.lineId);
        builder.append(", destination=");
        builder.append(this.direction);
        builder.append(", aimedDepartureTime=");
        builder.append(this.aimedTime);
        builder.append(", expectedDepartureTime=");
        builder.append(this.actualTime);
        builder.append(", realtime=");
        builder.append(this.hasRealtimeData);
        builder.append(", situationNumbers=");
        builder.append(this.affectedSituationNumbers);
        builder.append(", cancellation=");
        // The closing helper writes the cancellation flag and the final parenthesis.
        return ComposeNodeHelper.appendBooleanClosing(builder, this.isCancelled, ')');
    }

    public final void writeToParcel(@NonNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.sourceId);
        out.writeString(this.lineId);
        out.writeString(this.direction);
        // LocalDateTime is Serializable, so each time is written whole through writeSerializable,
        // and null is written as null.
        out.writeSerializable(this.aimedTime);
        out.writeSerializable(this.actualTime);
        // Booleans are written as the ints 1 or 0.
        out.writeInt(this.hasRealtimeData ? 1 : 0);
        // writeStringList needs a list of Strings; the creator has to read these eight values back
        // in exactly this order.
        out.writeStringList(this.affectedSituationNumbers);
        out.writeInt(this.isCancelled ? 1 : 0);
    }

    public static final Parcelable.Creator<RealtimeDeparture> CREATOR = new ItemCreator(24);
}
