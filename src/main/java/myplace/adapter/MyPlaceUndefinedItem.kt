package myplace.adapter

import app.search.SearchItem
import no.calvadex.mobile.reise.model.entur.MyPlace

/** A my-place row without a location yet (home/work not filled in): a tap opens the my-place editor. */
data class MyPlaceUndefinedItem(@JvmField val place: MyPlace) : SearchItem {
    val myPlace: MyPlace get() = place
}
