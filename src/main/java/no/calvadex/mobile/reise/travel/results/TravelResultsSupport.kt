/*
 * Thin extensions that give other classes' members the names the travel results code calls. They
 * add the mapping from a Place to its TblPlace row and an insert of a previous travel that runs
 * inside its own transaction.
 */
package no.calvadex.mobile.reise.travel.results

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import app.myplace.FabLayoutSizer
import app.myplace.ViewModelProviderFactory
import app.place.mapping.PlaceMapper
import app.service.Logger2
import app.util2.toTransportationType
import localdb.PlaceEntity
import localdb.PreviousTravelEntity
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.StopPlace
import no.calvadex.mobile.reise.model.entur.Street
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

// The travel results' names for members that stand elsewhere under other names.

/** Logs an error line with its [exception]. */
internal fun Logger2.error(tag: String?, message: String?, exception: Throwable?, traceId: TraceId?) =
    error(tag, message, exception, traceId, null)

/** Stores a searched place in the place table (TblPlace), replacing its earlier row. */
internal fun FabLayoutSizer.insert(place: PlaceEntity) = saveEntry(place)

/** Stores a from/to pair in the previous-travels table (TblPreviousTravel), replacing an equal pair. */
internal fun ViewModelProviderFactory.insert(entity: PreviousTravelEntity) {
    val database = primary as RoomDatabase
    // Room throws here if called inside a suspending transaction, which this blocking insert must
    // not join.
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
        @Suppress("UNCHECKED_CAST")
        (secondary as EntityInsertionAdapter<PreviousTravelEntity>).insert(entity)
        // Marked successful only after insert returns, so endTransaction rolls back a failing
        // insert.
        database.setTransactionSuccessful()
    } finally {
        database.endTransaction()
    }
}

/** A place as its TblPlace row: a stop with up to four transport modes, a street or address with its street. */
internal fun PlaceMapper.toDbPlace(place: Place): PlaceEntity {
    // A place that is not a stop yields no modes, leaving all four mode columns null; a stop with
    // five modes keeps only the first four, in order.
    val modes = (place as? StopPlace)?.transportModes.orEmpty().map { it.toTransportationType().value }
    // A null locality is stored as an empty string, and street is filled only for a Street.
    return PlaceEntity(
        place.id, place.name, place.locality ?: "", place.county, (place as? Street)?.street,
        modes.getOrNull(0), modes.getOrNull(1), modes.getOrNull(2), modes.getOrNull(3),
        place.type.value, place.latLng.latitude, place.latLng.longitude,
    )
}

/** The search's info row: the filter summary (chosen transport modes, change time, walk speed). */
internal fun TraceIdFactory.createInfoItem(context: android.content.Context, search: no.calvadex.mobile.reise.model.entur.TravelSearch) =
    createSuggestionItem(context, search)

/** The search's transport types are kept in a mutable set (TravelSearch types them read-only). */
internal fun Set<no.calvadex.mobile.reise.model.entur.TransportationType>.clear() =
    (this as MutableSet<no.calvadex.mobile.reise.model.entur.TransportationType>).clear()

/**
 * Like clear, this needs the receiver to be a mutable set at runtime; a read-only one fails the
 * cast with ClassCastException.
 */
internal fun Set<no.calvadex.mobile.reise.model.entur.TransportationType>.addAll(types: Collection<no.calvadex.mobile.reise.model.entur.TransportationType>) =
    (this as MutableSet<no.calvadex.mobile.reise.model.entur.TransportationType>).addAll(types)
