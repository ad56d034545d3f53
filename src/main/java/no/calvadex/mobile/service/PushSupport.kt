package no.calvadex.mobile.service

import android.content.Context
import android.content.Intent
import app.db.dao.PickupCodeDeleteQuery
import no.calvadex.mobile.db.AppDatabase
import java.io.Serializable

/**
 * Stands in for AppDatabase.pickupCodeDao() (p1's PickupCodeDao is listed with the pickup-code
 * model) with the DAO's own status statement. Drop it when the DAO comes in.
 */
internal fun AppDatabase.pickupCodeDao() = PickupCodeStatusStatement(this)

internal class PickupCodeStatusStatement(private val database: AppDatabase) {
    private val statement = PickupCodeDeleteQuery(database, 0)

    fun updateStatus(status: String, pickupCodeRef: String) {
        val stmt = statement.acquire()
        stmt.bindString(1, status)
        stmt.bindString(2, pickupCodeRef)
        try {
            database.runInTransaction { stmt.executeUpdateDelete() }
        } finally {
            statement.release(stmt)
        }
    }
}

/**
 * BYNAME stand-in for RenewTicketFragment.createIntent while the renew screen is listed: the
 * intent RenewTicketIntents builds (ticket id as the long extra "ti").
 */
object RenewTicketTarget {
    fun createIntent(ticketId: Long, context: Context): Intent =
        Intent().setClassName(context, "no.calvadex.mobile.activity.RenewTicketActivity").putExtra("ti", ticketId)
}

/**
 * BYNAME stand-in for ViewPickupCodeFragment.createIntent while the pickup-code screen and its
 * model are listed: no pickup code can be found yet (DataOperations.findPickupCode), so it is never
 * called.
 */
object ViewPickupCodeTarget {
    fun createIntent(context: Context, pickupCode: Nothing, serviceFailure: Serializable?, showReceipt: Boolean): Intent =
        pickupCode
}
