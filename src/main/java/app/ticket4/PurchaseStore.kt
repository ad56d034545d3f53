/*
 * Empties the six ticket tables in one transaction through one shared instance.
 */
package app.ticket4

import no.calvadex.mobile.db.AppDatabase

/** The stored tickets (tickets and the tables that hang off them); a restore empties them first. */
class PurchaseStore private constructor() {
    fun deleteAll() = AppDatabase.getInstance().runInTransaction(Runnable {
        val db = AppDatabase.getInstance().openHelper.writableDatabase
        // tickets comes last, after every table that hangs off it. If a delete fails part-way, the
        // transaction leaves all six tables as they were.
        for (table in arrayOf("ticket_zones", "ticket_stops", "ticket_profiles", "carnet_consumptions", "tickets_data", "tickets")) {
            db.execSQL("DELETE FROM `$table`")
        }
    })

    companion object {
        @JvmStatic
        val instance = PurchaseStore()
    }
}
