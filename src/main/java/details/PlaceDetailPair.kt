package details

import app.parcel.PreviousTravelItem
import no.calvadex.mobile.reise.model.entur.Place

/** A previous travel's two ends as the search list's previous-travel row (both ends are stored with it). */
fun PlaceDetailPair(from: Place?, to: Place?): PreviousTravelItem =
    PreviousTravelItem(requireNotNull(from) { "previous travel without its from place" }, requireNotNull(to) { "previous travel without its to place" })
