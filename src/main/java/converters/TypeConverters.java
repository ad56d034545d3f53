/*
 * Static decoders that turn stored column text or integers back into the types the ticket queries
 * return. Each one delegates to a single parser.
 */
package converters;

import java.time.Duration;
import java.util.List;

import app.db.Converters;
import app.pickup.PickupStatus;
import app.ticket4.SortKey;

/** Reads back the values the ticket tables store as text or codes (see app.db.Converters). */
public final class TypeConverters {

    public static List<String> zoneListFromString(String stored) {
        return Converters.decode(stored);
    }

    /** ISO-8601 text as Duration.toString() writes it, e.g. "PT1H30M". */
    public static Duration durationFromString(String stored) {
        // Duration.parse throws DateTimeParseException on text that is not ISO-8601 and does not
        // accept null.
        return Duration.parse(stored);
    }

    /** The status is stored by its name. */
    public static PickupStatus pickupStatusFromString(String stored) {
        // valueOf needs the exact constant name; an unknown or renamed name throws
        // IllegalArgumentException.
        return PickupStatus.valueOf(stored);
    }

    /** The list group of a row of the purchases query (its group_sort_key column). */
    public static SortKey productTypeFromInt(int value) {
        // The int is mapped by SortKey's companion lookup, not by ordinal.
        return SortKey.Companion.fromValue(value);
    }
}
