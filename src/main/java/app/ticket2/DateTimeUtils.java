package app.ticket2;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public abstract class DateTimeUtils {
    public static final ZoneId OSLO = ZoneId.of("Europe/Oslo");
    /** The app's time zone (callers also name it zone). */
    public static final ZoneId zone = OSLO;
    /** fromEpochMillis under the renew callback's name. */
    public static final LocalDateTime fromMillis(long epochMillis) {
        return fromEpochMillis(epochMillis);
    }

    public static final LocalDateTime fromEpochMillis(long epochMillis) {
        LocalDateTime localDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), OSLO);
        Intrinsics.checkNotNullExpressionValue(localDateTime, "ofInstant(...)");
        return localDateTime;
    }

    /** Epoch milliseconds (as the departures answer gives its times) in the app's time zone. */
    public static final LocalDateTime toLocalDateTime(long epochMillis) {
        return fromEpochMillis(epochMillis);
    }

    public static final long toEpochMillis(LocalDateTime localDateTime) {
        Intrinsics.checkNotNullParameter(localDateTime, "<this>");
        long epochSecond = localDateTime.atZone(OSLO).toEpochSecond();
        // Whole seconds only, so any sub-second part is lost and the result is always a multiple
        // of 1000.
        return epochSecond * 1000L;
    }

    public static final LocalDateTime now() {
        LocalDateTime localDateTime = LocalDateTime.now(OSLO);
        Intrinsics.checkNotNullExpressionValue(localDateTime, "now(...)");
        return localDateTime;
    }

    @NotNull
    public static final String yearMonthKey(@NotNull LocalDateTime localDateTime) {
        StringBuilder sb = new StringBuilder();
        sb.append(localDateTime.getYear());
        sb.append(localDateTime.getMonth().getValue());
        return sb.toString();
    }

    /** The instant of an epoch-millisecond time. */
    public static final Instant toInstant(long epochMillis) {
        return Instant.ofEpochMilli(epochMillis);
    }

    /** The receipts list's names: parse gives the local time of epoch milliseconds, toKey/monthKey its month's key. */
    public static final LocalDateTime parse(long epochMillis) {
        return fromEpochMillis(epochMillis);
    }

    public static final String toKey(LocalDateTime localDateTime) {
        return yearMonthKey(localDateTime);
    }

    public static final String monthKey(LocalDateTime localDateTime) {
        return yearMonthKey(localDateTime);
    }
}
