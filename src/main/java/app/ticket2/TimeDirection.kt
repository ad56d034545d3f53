/*
 * Tells the valid-time search whether to look earlier or later.
 */
package app.ticket2

/** Which way SpecifiedDateTimes.findValidTime looks for the nearest valid time. */
enum class TimeDirection {
    BEFORE,
    AFTER,
}
