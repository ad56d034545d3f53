package mapper

import app.place.mapping.PlaceMapper
import app.zone.data.MyPlaceRelation
import localdb.PlaceEntity
import no.calvadex.mobile.reise.model.entur.MyPlace
import no.calvadex.mobile.reise.model.entur.Place

/** A stored place row as the travel planner's place; no row gives null. */
fun PlaceEntity?.toEntur(): Place? = this?.let { PlaceMapper.toPlace(it) }

/** A stored my-place with its place row as a MyPlace. */
fun MyPlaceRelation.toMyPlace(): MyPlace = PlaceMapper.map(this)
