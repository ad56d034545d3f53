/*
 * Narrows situations to those valid within a time window; filterByTime is a shorthand that passes
 * both ends.
 */
package no.calvadex.mobile.reise.model.entur

import java.time.ZonedDateTime

/**
 * The situations to show for a time window from..to: those whose validity period overlaps it,
 * each once. A missing from means now, a missing to means from; a period without an end never
 * runs out.
 */
fun prepareSituations(
    situations: List<Situation>,
    from: ZonedDateTime?,
    to: ZonedDateTime?,
): List<Situation> {
    val start = from ?: ZonedDateTime.now()
    val end = to ?: start
    // distinct runs after the filter and uses Situation's equals to drop duplicates.
    return situations
        .filter { situation ->
            val period = situation.validityPeriod
            // Both ends are inclusive. Example: for a window from 10:00 to 11:00, a period from
            // 11:00 to 12:00 is kept, while one from 09:00 to 09:59 is dropped.
            !period.startTime.isAfter(end) && (period.endTime == null || !period.endTime.isBefore(start))
        }
        .distinct()
}

/**
 * The situations valid at some time between from and to, e.g. a leg's aimed start and end.
 */
fun List<Situation>.filterByTime(from: ZonedDateTime, to: ZonedDateTime): List<Situation> =
    prepareSituations(this, from, to)
