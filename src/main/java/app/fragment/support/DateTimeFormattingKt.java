/*
 * Formats LocalDateTime and LocalDate values as user-facing text and supplies inclusive comparison
 * helpers for the java.time types. Absolute output goes through a DateTimeFormatter built from
 * DateStrings.pattern and a set of flags, while the relative words (now, today, tomorrow, minutes)
 * come from string resources. Relative decisions are measured against DateTimeUtils.now().
 * formatDate and formatTimeOrNow use relative words only when DateTimeUtils.zone has the same UTC
 * offset as the device's default zone at that moment. The at-or-before helpers supply the
 * threshold tests inside formatRelative and formatTimeOrNow.
 */
package app.fragment.support;

import app.util.DateStrings;

import android.content.Context;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import kotlin.jvm.internal.Intrinsics;

import no.fylkestrafikk.tromsbillett.R;

import app.ticket2.DateTimeUtils;

public abstract class DateTimeFormattingKt {
    /**
     * Full day-of-week name in the formatter's default locale; formatDate puts it before the date.
     */
    public static final DateTimeFormatter DAY_OF_WEEK_FORMATTER = DateTimeFormatter.ofPattern(
            "EEEE");

    public static final String formatDateTime(final LocalDateTime $receiver, final Context context,
                                              final boolean includeDefiniteArticle, final boolean includeDate, final boolean includeYear) {
        Intrinsics.checkNotNullParameter($receiver, "<this>");
        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DateStrings.pattern(context, includeDefiniteArticle, includeDate, includeYear));
        final String format = $receiver.format(formatter);
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    /** Default-argument variant of formatDateTime; bits of {@code mask} select the defaults. */
    public static String formatDateTime$default(LocalDateTime time, Context ctx, boolean includeYear, int mask) {
        // The definite article is always off. Mask 0 gives includeDate true with the given
        // includeYear, mask 4 turns includeDate off, and mask 8 forces includeYear off, so mask 12
        // makes all three flags false.
        return formatDateTime(time, ctx, false, (mask & 4) == 0, (mask & 8) != 0 ? false : includeYear);
    }



    public static final String formatRelative(final LocalDateTime $receiver, final Context context) {
        final String string;
        // One now value is captured so that every threshold below measures against the same
        // instant.
        final LocalDateTime now = DateTimeUtils.now();
        final LocalDateTime nowPlus45s = now.plusSeconds(45L);
        Intrinsics.checkNotNullExpressionValue(nowPlus45s, "plusSeconds(...)");
        // The test is inclusive, so any time already in the past also reads as now.
        if (isDateTimeAtOrBefore($receiver, nowPlus45s)) {
            string = context.getString(R.string.now);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        } else if (isDateTimeAtOrBefore($receiver, now.plusSeconds(105L))) {
            string = "1 " + context.getString(R.string.minutes_short);
        } else if (isDateTimeAtOrBefore($receiver, now.plusSeconds(165L))) {
            string = "2 " + context.getString(R.string.minutes_short);
        } else if (isDateTimeAtOrBefore($receiver, now.plusSeconds(885L))) {
            // Up to 885 s the minute count is truncated, not rounded: 630 s ahead gives 10 and 885
            // s gives 14.
            string = now.until($receiver, ChronoUnit.MINUTES) + " " + context.getString(R.string.minutes_short);
        } else {
            string = $receiver.format(DateTimeFormatter.ofPattern(DateStrings.pattern(context, false, false, true)));
            Intrinsics.checkNotNullExpressionValue(string, "format(...)");
        }

        return string;
    }


    public static final String formatDate(final LocalDate $this$formatDate, final Context context) {
        final String string;
        final LocalDateTime now = LocalDateTime.now();
        // Offsets are compared at one moment, so two distinct zones that share an offset right now
        // count as the same.
        final boolean isSameTimezone = Intrinsics.areEqual(
                DateTimeUtils.zone
                        .getRules().getOffset(now),
                ZoneId.systemDefault().getRules().getOffset(now));
        // Today and tomorrow are judged against the calendar date of DateTimeUtils.now(), not the
        // device clock.
        if (isSameTimezone && Intrinsics.areEqual($this$formatDate, DateTimeUtils.now().toLocalDate())) {
            string = context.getString(R.string.today);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        } else if (isSameTimezone && Intrinsics.areEqual($this$formatDate, DateTimeUtils.now().toLocalDate().plusDays(1L))) {
            string = context.getString(R.string.tomorrow);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        } else {
            final DateTimeFormatter df =
                    DateTimeFormatter.ofPattern(DateStrings.pattern(context, false, true, false));
            // Day-of-week name, one space, then the date pattern with includeDate on and
            // includeYear off.
            string = $this$formatDate.format(DAY_OF_WEEK_FORMATTER) + " " + $this$formatDate.format(df);
        }
        return string;
    }

    public static final String formatTimeOrNow(final LocalDateTime $this$formatTimeOrNow,
                                               final Context context) {
        final String string;
        Intrinsics.checkNotNullParameter($this$formatTimeOrNow, "<this>");
        final LocalDateTime now = LocalDateTime.now();
        final boolean isSameTimezone = Intrinsics.areEqual(
                DateTimeUtils.zone
                        .getRules().getOffset(now),
                ZoneId.systemDefault().getRules().getOffset(now));
        // The result is now only when the offsets match and the time is at most 2 minutes after
        // DateTimeUtils.now(), past times included: 90 s ahead gives now, while 3 minutes ahead
        // gives the formatted time.
        if (!isSameTimezone || !isDateTimeAtOrBefore($this$formatTimeOrNow,
                DateTimeUtils.now().plusMinutes(2L))) {
            final DateTimeFormatter formatter =
                    DateTimeFormatter.ofPattern(
                            DateStrings.pattern(context,
                                    false,
                                    false, true));
            final String format = $this$formatTimeOrNow.format(formatter);
            string = format;
            Intrinsics.checkNotNullExpressionValue(string, "format(...)");
        } else {
            string = context.getString(R.string.now);
        }
        Intrinsics.checkNotNull(string);
        return string;
    }

    public static final boolean isMidnight(final LocalDateTime $this$isMidnight) {
        Intrinsics.checkNotNullParameter($this$isMidnight, "<this>");
        // Hour and minute are never negative, so the sum is zero only when both are zero; seconds
        // and nanoseconds are ignored, so 00:00:59 also counts.
        return $this$isMidnight.getHour() + $this$isMidnight.getMinute() == 0;
    }

    public static final boolean isSameDay(final ZonedDateTime $this$isSameDay,
                                          final ZonedDateTime other) {
        Intrinsics.checkNotNullParameter($this$isSameDay, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        // Year and day-of-year are read in each value's own zone with no conversion, so one
        // instant seen in two zones can land on different days.
        return other.getYear() == $this$isSameDay.getYear()
                && other.getDayOfYear() == $this$isSameDay.getDayOfYear();
    }

    public static final boolean isTimeAtOrAfter(
            final LocalTime $this$isTimeAtOrAfter, final LocalTime other) {
        Intrinsics.checkNotNullParameter($this$isTimeAtOrAfter, "<this>");
        return Intrinsics.areEqual($this$isTimeAtOrAfter, other) || $this$isTimeAtOrAfter.isAfter(other);
    }

    public static final boolean isDateTimeAtOrBefore(
            final LocalDateTime $this$isDateTimeAtOrBefore, final LocalDateTime other) {
        Intrinsics.checkNotNullParameter($this$isDateTimeAtOrBefore, "<this>");
        return Intrinsics.areEqual($this$isDateTimeAtOrBefore, other)
                || $this$isDateTimeAtOrBefore.isBefore(other);
    }

    public static final boolean isTimeAtOrBefore(
            final LocalTime $this$isTimeAtOrBefore, final LocalTime other) {
        Intrinsics.checkNotNullParameter($this$isTimeAtOrBefore, "<this>");
        return Intrinsics.areEqual($this$isTimeAtOrBefore, other)
                || $this$isTimeAtOrBefore.isBefore(other);
    }

    public static final boolean isZonedAtOrBefore(
            final ZonedDateTime $this$isZonedAtOrBefore, final ZonedDateTime other) {
        // True when the two values are equal or this one's instant comes earlier.
        return Intrinsics.areEqual($this$isZonedAtOrBefore, other)
                || $this$isZonedAtOrBefore.isBefore(other);
    }

    public static final boolean isToday(final ZonedDateTime $this$isToday) {
        Intrinsics.checkNotNullParameter($this$isToday, "<this>");
        // ZonedDateTime.now() uses the system default zone and is read twice, while the receiver's
        // fields stay in the receiver's own zone.
        return ZonedDateTime.now().getYear() == $this$isToday.getYear()
                && ZonedDateTime.now().getDayOfYear() == $this$isToday.getDayOfYear();
    }

    public static final long toEpochMillis(final ZonedDateTime $this$toEpochMillis) {
        Intrinsics.checkNotNullParameter($this$toEpochMillis, "<this>");
        // Only the receiver's wall-clock time is kept, so the result depends on how
        // DateTimeUtils.toEpochMillis reads a local date-time.
        final LocalDateTime ldt = $this$toEpochMillis.toLocalDateTime();
        Intrinsics.checkNotNullExpressionValue(ldt, "toLocalDateTime(...)");
        return DateTimeUtils.toEpochMillis(ldt);
    }
}
