/*
 * Runs one prepared query inside a database transaction and turns each cursor row into a relation
 * object. For every place id a row refers to, it runs a separate TblPlace query on the same
 * database. The kind fixed at construction picks one row mapper for the whole result, and call()
 * releases the query once it has read it.
 */
package no.calvadex.mobile.reise.search

import android.database.Cursor
import common.Checks
import localdb.PlaceEntity
import localdb.RecentPlaceEntity
import no.calvadex.mobile.db.AppDatabase
import relation.RecentPlaceResult
import relation.RecentTravel
import sqlite.SqlQuery
import java.util.concurrent.Callable

/**
 * The search screen's reads of its recent lists with their place rows (Room's relation queries):
 * kind 8 reads TblRecentPlace rows as RecentPlaceResult, kind 7 TblPreviousTravel rows as
 * RecentTravel; each row's places come from TblPlace. The pooled query is released after the read.
 */
class SearchRoomQuery(
    private val kind: Int,
    private val db: AppDatabase,
    private val query: SqlQuery,
) : Callable<List<Any>> {

    override fun call(): List<Any> {
        // The transaction spans the outer read and every TblPlace lookup, so all rows and their
        // places come from one database state.
        db.beginTransaction()
        try {
            val cursor = Checks.query(db, query, false)
            val rows = ArrayList<Any>()
            try {
                while (cursor.moveToNext()) {
                    // Any kind other than 8 is read as a previous travel, so the kind must match
                    // the columns the query selects.
                    rows.add(if (kind == 8) recentPlace(cursor) else previousTravel(cursor))
                }
            } finally {
                cursor.close()
                query.release()
            }
            db.setTransactionSuccessful()
            return rows
        } finally {
            // Ending without the success mark rolls the transaction back; for these reads that
            // only discards it.
            db.endTransaction()
        }
    }

    private fun recentPlace(cursor: Cursor): RecentPlaceResult {
        val entity = RecentPlaceEntity(
            cursor.getString(cursor.getColumnIndexOrThrow("id")),
            cursor.getInt(cursor.getColumnIndexOrThrow("count")),
            cursor.getLong(cursor.getColumnIndexOrThrow("timeStamp")),
        )
        return RecentPlaceResult(entity, places(entity.id))
    }

    /**
     * Each previous travel costs two extra queries, one per end; an unknown place id gives an
     * empty list, not an error.
     */
    private fun previousTravel(cursor: Cursor): RecentTravel = RecentTravel(
        cursor.getLong(cursor.getColumnIndexOrThrow("timeStamp")),
        places(cursor.getString(cursor.getColumnIndexOrThrow("fromPlaceId"))),
        places(cursor.getString(cursor.getColumnIndexOrThrow("toPlaceId"))),
    )

    /** The TblPlace rows of one place id (none when the place was not stored). */
    private fun places(placeId: String): List<PlaceEntity> {
        val rows = ArrayList<PlaceEntity>()
        // use closes this inner cursor even if building a PlaceEntity throws.
        db.query("SELECT * FROM TblPlace WHERE placeId = ?", arrayOf<Any>(placeId)).use { c ->
            while (c.moveToNext()) {
                rows.add(
                    PlaceEntity(
                        c.getString(c.getColumnIndexOrThrow("placeId")),
                        c.getString(c.getColumnIndexOrThrow("name")),
                        c.getString(c.getColumnIndexOrThrow("locality")),
                        c.getString(c.getColumnIndexOrThrow("county")),
                        c.getStringOrNull("street"),
                        c.getIntOrNull("transportationType"),
                        c.getIntOrNull("secondaryTransportationType"),
                        c.getIntOrNull("thirdTransportationType"),
                        c.getIntOrNull("fourthTransportationType"),
                        c.getInt(c.getColumnIndexOrThrow("type")),
                        c.getDouble(c.getColumnIndexOrThrow("latitude")),
                        c.getDouble(c.getColumnIndexOrThrow("longitude")),
                    ),
                )
            }
        }
        return rows
    }

    /**
     * Cursor leaves reading a NULL cell with getString or getInt to the implementation, so isNull
     * is checked first and a stored NULL comes back as null; a missing column throws from
     * getColumnIndexOrThrow.
     */
    private fun Cursor.getStringOrNull(column: String): String? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    private fun Cursor.getIntOrNull(column: String): Int? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getInt(it) }
}
