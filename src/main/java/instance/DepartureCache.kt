/*
 * Serves cached nearby-stop results from the database: one query for the latest fix's stop ids,
 * and one that maps a stop query through a row mapper. The mapper is given the stops, zones and
 * closest_stops tables.
 */
package instance

import app.db.dao.StopsRowMapper
import app.model.StopHistoryEntry
import app.ticket.query.StopQuery

/**
 * The stops found near the device at the last location fix (table closest_stops, written by the
 * location lookups in app.payment2.TicketService), so a lookup soon after can reuse them instead of
 * asking the journey planner again.
 */
object DepartureCache {

    /** The stops of the latest fix, nearest first (empty when no fix was recorded). */
    @JvmStatic
    fun getStopHistory(): ArrayList<StopHistoryEntry> {
        val entries = ArrayList<StopHistoryEntry>()
        // The subquery keeps only rows of the newest fix: with fixes stored at times 100 and 200,
        // only the rows with 200 come back, ordered by order_index.
        BiometricUtils.getDatabase().query(
            "SELECT stop_id, time_of_fix FROM closest_stops WHERE time_of_fix = (SELECT MAX(time_of_fix) FROM closest_stops) ORDER BY order_index",
            null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                entries.add(StopHistoryEntry(cursor.getString(0), cursor.getLong(1)))
            }
        }
        // An empty table makes MAX return NULL, which no row equals, so the list is empty.
        return entries
    }

    /** The stored stops a query finds (with their zones), as app.transit.StopItem rows. */
    @JvmStatic
    fun queryStops(query: StopQuery): ArrayList<*> =
        StopsRowMapper(query.toQuery(), BiometricUtils.getDatabase(), arrayOf("stops", "zones", "closest_stops"), 0).load()
}
