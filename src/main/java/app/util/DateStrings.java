/*
 * Converts between epoch milliseconds and ISO date-time text, and builds display patterns and
 * duration text from string resources. Parsing tries three ISO forms in turn, and each fallback
 * runs only when the previous parse throws.
 */
package app.util;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.TimeZone;

import android.content.Context;

import no.fylkestrafikk.tromsbillett.R;

/**
 * Date strings as the backend and the app's preferences write them: ISO-8601 date-times with an
 * offset, e.g. "2024-05-01T12:30:00+02:00". Other parts add their display patterns here.
 */
public final class DateStrings {
    /**
     * When formatting, this always writes seconds and adds fractions only when they are non-zero.
     * When parsing, it accepts text without seconds.
     */
    public static final DateTimeFormatter API_FORMAT = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    private DateStrings() {
    }

    /** Formats epoch milliseconds in the device's time zone. */
    public static String format(long epochMillis) {
        // For example, 0 ms in a device zone at +01:00 gives "1970-01-01T01:00:00+01:00".
        return API_FORMAT.format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault()));
    }

    /**
     * Parses a date-time with an offset (or a zone id, or "Z"); one without an offset is read in the
     * device's time zone. Throws DateTimeParseException when the text is no date-time.
     */
    public static long toEpochMillis(String text) {
        try {
            // The first try takes text with an offset. A trailing bracketed zone makes this throw
            // and fall through.
            return OffsetDateTime.parse(text, API_FORMAT).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            try {
                // The second try takes an offset followed by a bracketed region, such as
                // "2024-05-01T12:30:00+02:00[Europe/Oslo]".
                return ZonedDateTime.parse(text, DateTimeFormatter.ISO_ZONED_DATE_TIME).toInstant().toEpochMilli();
            } catch (DateTimeParseException e2) {
                // The last try takes a bare local date-time and places it in the device zone. If
                // this also fails, its exception propagates and the earlier ones are lost.
                return LocalDateTime.parse(text, DateTimeFormatter.ISO_LOCAL_DATE_TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            }
        }
    }

    public static long parseToMillis(String text) {
        return toEpochMillis(text);
    }

    /** The same as parseToMillis (the product importer's name). */
    public static long parse(String text) {
        return toEpochMillis(text);
    }

    /** The time zone the backend's dates are in. */
    public static final TimeZone timeZone = TimeZone.getTimeZone("Europe/Oslo");

    /** Date-time with offset as the journey planner takes it, e.g. "2024-05-01T12:30:00+02:00". */
    public static final DateTimeFormatter apiDateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    /**
     * A display pattern: with the definite article ("den 5. mai"), the date, the clock time, or
     * both ("5. mai kl. 12:30"). Nothing asked for gives the clock time.
     */
    public static String pattern(Context context, boolean withArticle, boolean withDate, boolean withTime) {
        // With both date and time, the result is the date pattern, then the date_pattern_at string
        // quoted as a literal, then the time pattern. With time alone or with neither flag, it is
        // just the time pattern.
        String date = context.getString(R.string.date_pattern_date);
        String time = context.getString(R.string.date_pattern_time);
        String result;
        if (withDate && withTime) {
            result = date + " '" + context.getString(R.string.date_pattern_at) + "' " + time;
        } else if (withDate) {
            result = date;
        } else {
            result = time;
        }
        // The article is prefixed, quoted so that formatters treat it as literal text, only when
        // the date is part of the pattern. withArticle without withDate is ignored.
        return withArticle && withDate ? "'" + context.getString(R.string.date_pattern_article) + "' " + result : result;
    }

    public static String datePattern(Context context, boolean withArticle, boolean withDate, boolean withTime) {
        return pattern(context, withArticle, withDate, withTime);
    }

    public static String timePattern(Context context, boolean withArticle, boolean withDate, boolean withTime) {
        return pattern(context, withArticle, withDate, withTime);
    }

    public static String getDateTimePattern(Context context, boolean withArticle, boolean withDate, boolean withTime) {
        return pattern(context, withArticle, withDate, withTime);
    }

    /** "1 t 30 min", "45 min" or "2 t". */
    public static String formatDuration(Context context, int hours, int minutes) {
        String h = context.getString(R.string.hours_short);
        String m = context.getString(R.string.minutes_short);
        // Both parts appear only when both are positive. Otherwise hours > 0 selects the hours
        // form and everything else the minutes form: 0 and 0 gives "0" with the minutes unit, and
        // 2 and 0 gives "2" with the hours unit.
        if (hours > 0 && minutes > 0) {
            return hours + " " + h + " " + minutes + " " + m;
        }
        return hours > 0 ? hours + " " + h : minutes + " " + m;
    }
}
