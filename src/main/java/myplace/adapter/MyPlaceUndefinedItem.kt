package myplace.adapter

import app.search.SearchItem
import no.calvadex.mobile.reise.model.entur.MyPlace

/** A search row that stands for one of my places; the list diff tells rows apart by its database id. */
abstract class MyPlaceListItem(@JvmField val myPlace: MyPlace) : SearchItem

/** A my-place row without a location yet (home/work not filled in): a tap opens the my-place editor. */
data class MyPlaceUndefinedItem(@JvmField val place: MyPlace) : MyPlaceListItem(place)
