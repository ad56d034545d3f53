package app.accessibility

import android.content.Context
import app.util2.formatDateTime
import no.calvadex.mobile.reise.model.entur.TripPattern
import no.fylkestrafikk.tromsbillett.R

/** What a screen reader says for a trip row: from, to, departure and arrival time, minutes. */
fun travelContentDescription(context: Context, tripPattern: TripPattern, fromName: String?, toName: String?): String =
    context.getString(
        R.string.trip_content_description,
        fromName ?: "",
        toName ?: "",
        formatDateTime(context, tripPattern.startTime),
        formatDateTime(context, tripPattern.endTime),
        (tripPattern.duration / 60).toInt()
    )
