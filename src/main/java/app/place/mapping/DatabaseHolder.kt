package app.place.mapping

import localdb.PlaceEntity
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.StopPlace
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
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

    /**
     * Records a place picked in the search (the search screen's recent places): the place is kept
     * in TblPlace, and its TblRecentPlace row counts one more pick at the current time. Runs on the
     * io scheduler; a failure is logged only.
     */
    fun updateList(place: Place) {
        Completable.fromAction {
            val stop = place as? StopPlace
            if (stop != null) {
                getStopPlaceWithLinesAndQuays(stop)
            } else {
                db.getHistoryDao().saveEntry(
                    PlaceEntity(
                        place.id, place.name, place.locality ?: "", place.county, null,
                        null, null, null, null,
                        place.type.value, place.latLng.latitude, place.latLng.longitude,
                    ),
                )
            }
            db.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO TblRecentPlace (id, count, timeStamp) VALUES (?, " +
                    "COALESCE((SELECT count FROM TblRecentPlace WHERE id = ?), 0) + 1, ?)",
                arrayOf<Any>(place.id, place.id, System.currentTimeMillis()),
            )
        }.subscribeOn(Schedulers.io()).subscribe({}, { android.util.Log.w("RecentPlaces", "Could not store recent place", it) })
    }
}
