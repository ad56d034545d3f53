/*
 * Wraps Room database access for two row kinds chosen at construction: recent places in
 * TblRecentPlace, read by id and written through adapters, and place rows from TblPlace
 * bulk-loaded into caller-supplied lists keyed by placeId. The constructor fixes which adapter
 * objects the untyped fields hold, and each method casts them back, so callers must only use the
 * methods that match the kind the object was built with. fillPlaces does not return results; it
 * appends matching rows to the lists already stored in the map it is given.
 */
package app.myplace

import androidx.room.RoomSQLiteQuery
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.appendPlaceholders
import android.database.Cursor
import c6.b_2 as CreationHelper
import localdb.RecentPlaceEntity
import c6.ListUpdateAction
import c6.UpdateStatement
import androidx.room.util.query
import java.util.ArrayList
import localdb.PlaceEntity as PlaceWithCount
import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndex
import androidx.room.RoomDatabase as DatabaseTransaction

/**
 * What each field holds depends on the constructor used. Every method casts the fields to the
 * types its matching constructor stored: the database, an insertion adapter and a delete or update
 * adapter of TblPreviousTravel (or, for 9, of TblRecentPlace).
 */
class ViewModelProviderFactory {
    /**
     * Holds the database for every kind; findById and fillPlaces cast it back.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Holds the CreationHelper built by the constructor; insert casts it without checking the
     * kind.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Holds a ListUpdateAction for any kind but 9 and an UpdateStatement for kind 9; update casts
     * to UpdateStatement, so it must only be called on kind 9.
     */
    @JvmField
    var tertiary: Any? = null

    /** The database and the delete/update adapter, under the names the travel-history cleanup reads. */
    @JvmField
    var database: Any? = null
    /**
     * Refers to the same adapter instance as tertiary.
     */
    @JvmField
    var dao: Any? = null

    /**
     * Any value of i other than 9 selects the travel-history adapters, and only 9 selects the
     * recent-place ones; both branches set all five fields.
     */
    constructor(database: DatabaseTransaction, i: Int) {
        if (i != 9) {
            this.primary = database
            this.secondary = CreationHelper(this, database, 12)
            this.tertiary = ListUpdateAction(this, database, 1)
            this.database = database
            this.dao = this.tertiary
            return
        }
        this.primary = database
        this.secondary = CreationHelper(this, database, 6)
        this.tertiary = UpdateStatement(this, database, 0)
        this.database = database
        this.dao = this.tertiary
    }

    /** Kind 9: the recent place [id] (TblRecentPlace), or null. */
    fun findById(id: String): RecentPlaceEntity? =
        (primary as DatabaseTransaction).query("SELECT `id`, `count`, `timeStamp` FROM `TblRecentPlace` WHERE `id` = ?", arrayOf(id)).use {
            // Columns are read by position in SELECT order (id, count, timeStamp); with no
            // matching row the result is null, and use closes the cursor either way.
            if (it.moveToFirst()) RecentPlaceEntity(it.getString(0), it.getInt(1), it.getLong(2)) else null
        }

    /** Kind 9: stores a new recent place through its insertion adapter. */
    fun insert(place: RecentPlaceEntity) = (secondary as CreationHelper).insert(place)

    /** Kind 9: writes a recent place's count and time through its update adapter. */
    fun update(place: RecentPlaceEntity) = (tertiary as UpdateStatement).handle(place)

    /**
     * Looks up TblPlace rows for every key and adds each one to the list stored under its placeId;
     * rows whose key maps to a null list are dropped by the safe call, and an empty map returns
     * without querying.
     */
    fun fillPlaces(arrayMap: ArrayMap<String, ArrayList<PlaceWithCount>>) {
        val keySet = arrayMap.keys
        if (keySet.isEmpty()) return
        // Maps over 999 keys are split by recursiveFetchArrayMap into smaller maps, each passed
        // back through this method; for 1,500 keys that means one call with 999 keys and one with
        // 501.
        if (arrayMap.size > 999) {
            recursiveFetchArrayMap(arrayMap, true) { chunk ->
                fillPlaces(chunk)
            }
            return
        }
        val builder = StringBuilder()
        builder.append(
            "SELECT `placeId`,`name`,`locality`,`county`,`street`,`transportationType`,`secondaryTransportationType`,`thirdTransportationType`,`fourthTransportationType`,`type`,`latitude`,`longitude` FROM `TblPlace` WHERE `placeId` IN ("
        )
        val keyCount = keySet.size
        // Adds one comma-separated ? per key, so 3 keys give IN (?,?,?).
        appendPlaceholders(builder, keyCount)
        builder.append(")")
        val statement = RoomSQLiteQuery.acquire(builder.toString(), keyCount)
        // Bind indexes start at 1, and the loop binds the keys in the same order in which the
        // placeholders were counted.
        var index = 1
        for (l in keySet) {
            statement.bindString(index, l)
            index++
        }
        val openHelperManager = primary as DatabaseTransaction
        val query: Cursor = query(openHelperManager, statement, false, null)
        try {
            // If the cursor has no placeId column, no rows are added and the map is left
            // unchanged.
            val itemIndex = getColumnIndex(query, "placeId")
            if (itemIndex != -1) {
                while (query.moveToNext()) {
                    // Fields are read by position in SELECT order; columns 4 to 8 (street and the
                    // four transportation types) may be null, while the others are read directly.
                    arrayMap.get(query.getString(itemIndex))?.add(
                        PlaceWithCount(
                            query.getString(0),
                            query.getString(1),
                            query.getString(2),
                            query.getString(3),
                            if (query.isNull(4)) null else query.getString(4),
                            if (query.isNull(5)) null else query.getInt(5),
                            if (query.isNull(6)) null else query.getInt(6),
                            if (query.isNull(7)) null else query.getInt(7),
                            if (query.isNull(8)) null else query.getInt(8),
                            query.getInt(9),
                            query.getDouble(10),
                            query.getDouble(11)
                        )
                    )
                }
            }
        } finally {
            // Closing in finally releases the cursor even when building an entity throws.
            query.close()
        }
    }
}
