package app.places

import androidx.room.RoomDatabase
import app.places.entity.TblRecentPlace

/** The recent places table (TblRecentPlace), in plain SQL: the search's picks (app.purchase.ProgressCallback kind 1). */
class RecentPlaceDao(private val database: RoomDatabase) {

    fun findById(id: String): TblRecentPlace? =
        database.query("SELECT id, count, timeStamp FROM TblRecentPlace WHERE id = ?", arrayOf(id)).use {
            if (it.moveToFirst()) TblRecentPlace(it.getString(0), it.getInt(1), it.getLong(2)) else null
        }

    fun insert(place: TblRecentPlace) {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO TblRecentPlace (id, count, timeStamp) VALUES (?, ?, ?)", arrayOf<Any>(place.id, place.count, place.timeStamp))
    }

    fun update(place: TblRecentPlace) {
        database.openHelper.writableDatabase.execSQL(
            "UPDATE TblRecentPlace SET count = ?, timeStamp = ? WHERE id = ?", arrayOf<Any>(place.count, place.timeStamp, place.id))
    }
}
