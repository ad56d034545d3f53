/*
 * Stores a journey's stops, transport and booking labels, image link, start time and date set in a
 * Bundle, and rebuilds them from one. Writing and reading must use the same short keys, with the
 * dates nested as their own Bundle under their own tag.
 */
package app.ticket2

import android.os.Bundle
import java.time.LocalDateTime

/** Journey data that can be stored in and restored from a [Bundle]. */
class JourneyArgs(val fromStop: String,
                           val destination: String,
                           val transportType: String,
                           val imageUrl: String,
                           val bookingType: String,
                           val startDateTime: LocalDateTime,
                           val period: SpecifiedDateTimes) : Bundleable {


    /**
     * A missing string key falls back to an empty string. A missing start time fails the non-null
     * cast, and missing dates throw IllegalArgumentException.
     */
    constructor(args: Bundle) : this (
        fromStop = args.getString("wt", ""),
        destination = args.getString("dt", ""),
        transportType = args.getString("tt", ""),
        imageUrl = args.getString("im", ""),
        bookingType = args.getString("bt", ""),
        startDateTime = args.getSerializable("sdm") as LocalDateTime,
        period = SpecifiedDateTimes(args.getBundle(SpecifiedDateTimes.TAG)
            ?: throw IllegalArgumentException("Missing dates")))

    override fun toBundle(): Bundle =
        Bundle().apply {
            putString("wt", fromStop)
            putString("dt", destination)
            putString("tt", transportType)
            putString("im", imageUrl)
            putString("bt", bookingType)
            // Written as Serializable so that getSerializable in the Bundle constructor can read
            // it back.
            putSerializable("sdm", startDateTime)
            // Nested as a separate Bundle under the dates' tag, which the Bundle constructor
            // requires.
            putBundle(SpecifiedDateTimes.TAG, period.toBundle())
        }


    companion object {

        /** Bundle tag reference. */
        val TAG = JourneyArgs::class.java.name
    }
}
