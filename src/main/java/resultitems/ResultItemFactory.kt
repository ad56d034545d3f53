package resultitems

import android.content.Context
import no.calvadex.mobile.reise.model.entur.TravelSearch
import ticket.TraceIdFactory

/** Rows of the travel results list built from the search. */
object ResultItemFactory {
    /** The search's info row: the filter summary (TraceIdFactory.createSuggestionItem). */
    fun createSearchInfoItem(context: Context, search: TravelSearch) = TraceIdFactory.createSuggestionItem(context, search)
}
