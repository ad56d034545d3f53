/*
 * Splits a span of time into whole days, hours and minutes, and renders it as localized text that
 * skips any part equal to zero.
 */
package app.ticket2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import no.fylkestrafikk.tromsbillett.R;

public final class Duration2 {
    public final int days;
    public final int hours;
    public final int minutes;


    public Duration2(int days, int hours, int minutes) {
        this.days    = days;
        this.hours   = hours;
        this.minutes = minutes;
    }
    /** The days, hours and minutes from [start] to [end] (whole minutes). */
    public static Duration2 merge(java.time.ZonedDateTime start, java.time.ZonedDateTime end) {
        // toMinutes drops the seconds; for example, 1565 minutes gives 1 day (1565 / 1440), 2
        // hours (26 % 24) and 5 minutes (1565 % 60).
        long minutes = java.time.Duration.between(start, end).toMinutes();
        return new Duration2((int) (minutes / (24 * 60)), (int) (minutes / 60 % 24), (int) (minutes % 60));
    }

    public final String formatDuration(Context context, boolean abbreviated) {
        Intrinsics.checkNotNullParameter(context, "context");
        StringBuilder builder = new StringBuilder();
        // The plural day label is used only when days is greater than one, so a single day reads
        // with the singular string.
        String day  = context.getString(this.days > 1 ? R.string.days : R.string.day);
        String hour = context.getString(abbreviated ? R.string.hours_abbrevated : R.string.hours_long);
        String min  = context.getString(abbreviated ? R.string.minute_short : R.string.minute_long);
        if (this.days != 0) {
            builder.append(this.days + " " + day);
        }
        if (this.hours != 0) {
            // A space is added only when an earlier part was already written, so parts are
            // separated by single spaces; when all three fields are zero the result is an empty
            // string.
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(this.hours + " " + hour);
        }
        if (this.minutes != 0) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(this.minutes + " " + min);
        }
        String toString = builder.toString();
        Intrinsics.checkNotNullExpressionValue(toString, "toString(...)");
        return toString;
    }
}
