/*
 * Wraps the app database so that place screens can record places. A clicked stop place is written
 * at once through the history DAO using PlaceMapper, and a searched place is handed to a
 * ProgressCallback on a background thread.
 */
package app.place.mapping

import app.purchase.ProgressCallback
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.StopPlace
import org.jetbrains.anko.doAsync

/**
 * The app database as the place search and a stop place's click hand it on (StopPlace.onClick;
 * the search's recent places).
 */
class DatabaseHolder(val db: AppDatabase) {

    /** Keeps the stop place in the place table (TblPlace). */
    fun getStopPlaceWithLinesAndQuays(stopPlace: StopPlace): StopPlace {
        // Runs on the caller's thread and returns the same stop place unchanged, so the call can
        // be chained.
        db.getHistoryDao().saveEntry(PlaceMapper.toEntity(stopPlace))
        return stopPlace
    }

    /** Records a place picked in the search, in the background (ProgressCallback kind 1). */
    fun updateList(place: Place) {
        doAsync { ProgressCallback(1, this@DatabaseHolder, place).invoke(this) }
    }
}
