/*
 * Turns a start and an end moment into a Duration2 by passing both to Duration2.merge, which does
 * the whole calculation.
 */
package app.pickup2;

import java.time.ZonedDateTime;

import app.ticket2.Duration2;

/** The time between two moments as days, hours and minutes (a walk or ride stage's duration). */
public final class DurationUtils {
    public static Duration2 between(ZonedDateTime start, ZonedDateTime end) {
        return Duration2.merge(start, end);
    }
}
