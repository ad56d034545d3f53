/*
 * Picks the largest unit that divides the minutes exactly, checking days before hours. 2880 gives
 * "2 døgn", 120 gives "2 timer" and 90 gives "90 minutter".
 */
package app.text

import android.content.res.Resources

/**
 * A minutes option as a row text, e.g. "15 minutter før" or "2 døgn før billetten går ut": the
 * amount in the largest whole unit (minutes, hours, days), then [before] and [after] when given.
 */
@Suppress("UNUSED_PARAMETER")
fun formatMinutes(minutes: Int, before: String, after: String, resources: Resources): String {
    val amount = when {
        minutes >= 1440 && minutes % 1440 == 0 -> (minutes / 1440).let { "$it døgn" }
        minutes >= 60 && minutes % 60 == 0 -> (minutes / 60).let { if (it == 1) "1 time" else "$it timer" }
        else -> if (minutes == 1) "1 minutt" else "$minutes minutter"
    }
    // Empty before or after texts are dropped, so no double spaces appear.
    return listOf(amount, before, after).filter { it.isNotEmpty() }.joinToString(" ")
}
