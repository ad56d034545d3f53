/*
 * Converts between travel-planner places and PlaceEntity rows. toEntity flattens a place, and
 * toPlace rebuilds the matching Place subclass from the stored type code, so a stop place's modes
 * survive a round trip through four nullable columns. map builds a MyPlace from a stored relation
 * and reuses toPlace for its place row.
 */
package app.place.mapping

import app.util2.toTransportationType
import app.zone.data.MyPlaceRelation
import com.google.android.gms.maps.model.LatLng
import localdb.PlaceEntity
import no.calvadex.mobile.reise.model.entur.Address
import no.calvadex.mobile.reise.model.entur.MyPlace
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.Poi
import no.calvadex.mobile.reise.model.entur.StopPlace
import no.calvadex.mobile.reise.model.entur.Street
import no.calvadex.mobile.reise.model.entur.TransportationType

/** The stored rows of the place tables as the travel planner's models, and back. */
object PlaceMapper {

    /** A place as its TblPlace row: its position, type code and, for a stop place, up to four transport modes (TransportationType codes). */
    @JvmStatic
    fun toEntity(place: Place): PlaceEntity {
        // Only stop places carry modes, so any other place gets an empty list and all four mode
        // columns are null. A stop with more than four modes keeps only the first four.
        val modes = (place as? StopPlace)?.transportModes?.map { it.toTransportationType().value }.orEmpty()
        // A missing locality is stored as an empty string, and the column after county is always
        // written as null.
        return PlaceEntity(
            place.id, place.name, place.locality ?: "", place.county, null,
            modes.getOrNull(0), modes.getOrNull(1), modes.getOrNull(2), modes.getOrNull(3),
            place.type.value, place.latLng.latitude, place.latLng.longitude,
        )
    }

    /** A stored my-place (TblMyPlace with its TblPlace row, if any) as a MyPlace; no place row gives a place-less MyPlace. */
    @JvmStatic
    fun map(relation: MyPlaceRelation): MyPlace {
        val entity = relation.zoneRef
        // Only the first element is read. A first element that is not a PlaceEntity also gives a
        // MyPlace without a place.
        val place = (relation.zones?.firstOrNull() as? PlaceEntity)?.let { toPlace(it) }
        // A missing zoneRef gives a null id and an empty name.
        return MyPlace(entity?.id, entity?.name ?: "", place)
    }

    /** A TblPlace row as a place of its stored type (PlaceType value); the stored modes give a stop's icons. */
    @JvmStatic
    fun toPlace(entity: PlaceEntity): Place {
        val latLng = LatLng(entity.latitude, entity.longitude)
        return when (entity.type) {
            // listOfNotNull drops the empty mode columns, so a stop stored with two modes is
            // rebuilt with exactly those two, in column order.
            Place.PlaceType.STOPPLACE.value -> StopPlace(
                entity.placeId, entity.name, entity.locality, entity.county, latLng,
                listOfNotNull(
                    entity.transportationType, entity.secondaryTransportationType,
                    entity.thirdTransportationType, entity.fourthTransportationType,
                ).map { TransportationType.fromInt(it).toEnturTransportMode() },
            )
            Place.PlaceType.POI.value -> Poi(entity.placeId, entity.name, entity.locality, entity.county, latLng)
            // Addresses and streets read a null street as an empty string. Any type code not
            // matched above falls through to Street.
            Place.PlaceType.ADDRESS.value -> Address(entity.placeId, entity.name, entity.street ?: "", entity.locality, entity.county, latLng)
            else -> Street(entity.placeId, entity.name, entity.locality, entity.county, entity.street ?: "", latLng)
        }
    }
}
