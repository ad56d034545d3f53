package app.transport

import androidx.fragment.app.DialogFragment
import no.calvadex.mobile.reise.model.entur.TravelSearch

/**
 * BYNAME stand-off (p1): TravelFilterFragment.newInstance(search) for the travel results while the
 * filter sheet is listed (made by its class name, travelFilterByName). When TravelFilterFragment
 * compiles, TravelResultsFragment imports it again and this file goes.
 */
object TravelFilterStandOff {
    fun newInstance(search: TravelSearch): DialogFragment = travelFilterByName()
}
