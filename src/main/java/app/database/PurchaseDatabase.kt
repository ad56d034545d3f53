/*
 * initialize returns whatever AppDatabase.getInstance() returns, and this object keeps no
 * reference of its own.
 */
package app.database

import android.content.Context
import no.calvadex.mobile.db.AppDatabase

/**
 * The database the purchases are stored in: the app database, opened at the app's start
 * (AppDatabase.initialize); [initialize] makes sure it is open before the purchase tables are used.
 */
object PurchaseDatabase {
    @JvmStatic
    fun initialize(context: Context): AppDatabase = AppDatabase.getInstance()
}
