/*
 * Turns JSON text into a PaymentSchedule that maps each day number to its list of time ranges.
 */
package app.pickup2

import app.ticket2.PaymentSchedule
import app.ticket2.TimeRange
import org.json.JSONArray

/** Reads the text PaymentSchedule.serialize() writes: [{"d": day, "t": [{"fh","fm","th","tm"}]}]. */
object ValidPeriodParser {
    @JvmStatic
    fun parse(text: String): PaymentSchedule {
        val days = JSONArray(text)
        val schedule = HashMap<Int, List<TimeRange>>()
        for (i in 0 until days.length()) {
            val day = days.getJSONObject(i)
            // A day without a "t" array maps to an empty list instead of being left out.
            val ranges = day.optJSONArray("t") ?: JSONArray()
            // If a day number appears twice, only the later entry's ranges are kept, because the
            // map assignment overwrites.
            schedule[day.getInt("d")] = (0 until ranges.length()).map {
                val r = ranges.getJSONObject(it)
                TimeRange(r.getInt("fh"), r.getInt("fm"), r.getInt("th"), r.getInt("tm"))
            }
        }
        return PaymentSchedule(schedule)
    }
}
