/*
 * Empties the four pickup-code tables in one transaction through one shared instance.
 */
package app.ticket4

import no.calvadex.mobile.db.AppDatabase

/** The stored pickup codes (with their travellers, zones and stops); a restore empties them first. */
class PurchaseItemStore private constructor() {
    fun deleteAll() = AppDatabase.getInstance().runInTransaction(Runnable {
        val db = AppDatabase.getInstance().openHelper.writableDatabase
        // Child tables come before pickup_codes, so rows that point at a code are removed before
        // the code itself.
        for (table in arrayOf("pickup_code_profiles", "pickup_code_zones", "pickup_code_stops", "pickup_codes")) {
            db.execSQL("DELETE FROM `$table`")
        }
    })

    companion object {
        @JvmStatic
        val instance = PurchaseItemStore()
    }
}
