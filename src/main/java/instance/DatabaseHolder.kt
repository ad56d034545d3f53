/*
 * Runs the SQL that a ticket query produces against the app database and turns each row into an
 * encoded ticket.
 */
package instance

import app.db.dao.QrCodeDao
import app.model.EncodedTicket
import app.ticket.query.TicketQuery
import no.calvadex.mobile.db.AppDatabase

/** The stored tickets' encoded rows (tickets_data) that a [TicketQuery] selects (LoadTicketListCoroutine). */
object DatabaseHolder {
    @JvmStatic
    fun loadTickets(query: TicketQuery): ArrayList<EncodedTicket> =
        AppDatabase.getInstance().query(query.toSql(), null).use { cursor ->
            ArrayList<EncodedTicket>().apply { while (cursor.moveToNext()) add(QrCodeDao.toQrCode(cursor)) }
        }
}
