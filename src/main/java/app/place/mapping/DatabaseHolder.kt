package app.place.mapping

import localdb.PlaceEntity
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.StopPlace
import app.util2.toTransportationType

/**
 * The app database as a stop place's click hands it on (StopPlace.onClick): the stop place is kept
 * in the place table (TblPlace) with its position and up to four transport modes, stored as
 * TransportationType codes, and the type code of a stop place.
 */
class DatabaseHolder(val db: AppDatabase) {

    fun getStopPlaceWithLinesAndQuays(stopPlace: StopPlace): StopPlace {
        val modes = stopPlace.transportModes.map { it.toTransportationType().value }
        db.getHistoryDao().saveEntry(
            PlaceEntity(
                stopPlace.id, stopPlace.name, stopPlace.locality, stopPlace.county, null,
                modes.getOrNull(0), modes.getOrNull(1), modes.getOrNull(2), modes.getOrNull(3),
                stopPlace.type.value, stopPlace.latLng.latitude, stopPlace.latLng.longitude,
            ),
        )
        return stopPlace
    }
}
