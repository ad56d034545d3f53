package app.util;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Date strings as the backend and the app's preferences write them: ISO-8601 date-times with an
 * offset, e.g. "2024-05-01T12:30:00+02:00". Other parts add their display patterns here.
 */
public final class DateStrings {
    public static final DateTimeFormatter API_FORMAT = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    private DateStrings() {
    }

    /** Formats epoch milliseconds in the device's time zone. */
    public static String format(long epochMillis) {
        return API_FORMAT.format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault()));
    }

    /**
     * Parses a date-time with an offset (or a zone id, or "Z"); one without an offset is read in the
     * device's time zone. Throws DateTimeParseException when the text is no date-time.
     */
    public static long toEpochMillis(String text) {
        try {
            return OffsetDateTime.parse(text, API_FORMAT).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            try {
                return ZonedDateTime.parse(text, DateTimeFormatter.ISO_ZONED_DATE_TIME).toInstant().toEpochMilli();
            } catch (DateTimeParseException e2) {
                return LocalDateTime.parse(text, DateTimeFormatter.ISO_LOCAL_DATE_TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            }
        }
    }

    public static long parseToMillis(String text) {
        return toEpochMillis(text);
    }
}
