/*
 * Links the v2/ticket endpoint to the local ticket tables. Every fetch sends a GET, parses the
 * JSON array one element at a time, and passes each parsed ticket to applyTicketResponse, which
 * rebuilds that ticket's rows in one transaction. fetchTicket then reads each row back through
 * findSecureTicket. Writes and reads both load the product catalogue first, because a stored
 * payload becomes a SecureTicket only against it. Each call blocks on network and database work.
 */
package app.tickets

import android.content.Context
import app.cache.UpdateMode
import app.model.EncodedTicket
import app.model.SecureTicket
import app.model.TicketStop
import app.model.TicketZone
import app.parsing.TicketParser
import app.payment2.TicketService
import app.remote.GetRequest
import app.service.Logger2
import app.ticket.query.PurchaseQuery
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.restful.TraceId
import org.json.JSONArray
import ticket.TraceIdFactory

/**
 * The stored tickets as the ticket operations (TicketActionFunction) read and write them: a stored
 * ticket with its encoded payload, and the backend's answers for tickets written back into the
 * ticket tables (tickets, tickets_data and their zones, stops, travellers and carnet uses).
 */
object TicketRepository {
    private const val TAG = "TicketRepository"

    /**
     * The stored ticket with row key [primaryKey] with its encoded payload (its tickets_data row),
     * against the product catalogue; null when the ticket has no payload stored.
     */
    @JvmStatic
    fun findSecureTicket(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, primaryKey: Int): SecureTicket? {
        // use closes the cursor on every path. _id is the key, so only the first row matters. With
        // no row the method returns null before the catalogue is ever fetched.
        val encoded = AppDatabase.getInstance().query("SELECT * FROM tickets_data WHERE _id = ?", arrayOf<Any?>(primaryKey)).use { c ->
            if (c.moveToFirst()) app.db.dao.QrCodeDao.toQrCode(c) else null
        } ?: return null
        val catalogue = TicketService.fetchTickets(dataStoreManager, context, traceId, PurchaseQuery(), UpdateMode.WITH_FALLBACK)
        return encoded.createTicket(catalogue)
    }

    /** Writes the backend's answer for one ticket over the stored one (same row key) in one transaction. */
    @JvmStatic
    fun applyTicketResponse(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, response: EncodedTicket) {
        val catalogue = TicketService.fetchTickets(dataStoreManager, context, traceId, PurchaseQuery(), UpdateMode.WITH_FALLBACK)
        val secure = response.createTicket(catalogue)
        // The response carries the row key. The same key deletes the old child rows and tags the
        // new zone and stop rows.
        val key = response.primaryKey
        val db = AppDatabase.getInstance()
        val dao = db.getQrCodeDao()
        // The deletes and inserts share one transaction, so a failure cannot leave a ticket with
        // its old zones removed and no new ones.
        db.runInTransaction {
            val sql = db.openHelper.writableDatabase
            // Only child tables are cleared, by ticket_id; the ticket's own rows are written again
            // below under the same key.
            for (table in arrayOf("ticket_zones", "ticket_stops", "ticket_profiles", "carnet_consumptions")) {
                sql.execSQL("DELETE FROM `$table` WHERE ticket_id = ?", arrayOf<Any?>(key))
            }
            dao.productDao.insert(response.ticket)
            dao.ticketDao.insert(response)
            for (profile in secure.profiles) dao.profileDao.insert(profile)
            for (location in secure.locations) {
                // Zone and stop rows are copied with id 0 so the insert assigns a new row id, and
                // they take the response's key as their ticket id.
                when (location) {
                    is TicketZone -> dao.templateDao.insert(TicketZone(0L, location.zoneId, key, location.ownerId, location.zoneName))
                    is TicketStop -> dao.orderDao.insert(TicketStop(0L, key, location.ownerId, location.stopId, location.zoneId, location.stopName))
                }
            }
            // A null carnet list writes nothing.
            response.ticket.carnetConsumptions?.forEach { dao.tripDao.insert(it) }
        }
        Logger2.log(TAG, "Stored ticket ${response.ticketRef} (row $key)", traceId = traceId)
    }

    /** Fetches every ticket of this instance again (GET v2/ticket) and stores them. */
    @JvmStatic
    fun refreshTickets(context: Context, dataStoreManager: AppStatusHolder, traceId: TraceId) {
        // An empty parameter list requests every ticket rather than one.
        fetchAndStore(dataStoreManager, context, traceId, ArrayList())
    }

    /**
     * Fetches the tickets [ticketRefs] again (GET v2/ticket?ticketRef=) and stores them, then runs
     * [onDone] when given; [reason] is logged.
     */
    @JvmStatic
    fun updateTickets(
        dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, reason: UpdateReason,
        ticketRefs: Set<String>, onDone: Runnable?
    ) {
        Logger2.log(TAG, "Update tickets $ticketRefs ($reason)", traceId = traceId)
        // Sends one request per reference, in set order. An empty set sends nothing but still runs
        // onDone. A failing request throws, which skips onDone and the remaining references.
        for (ref in ticketRefs) {
            fetchAndStore(dataStoreManager, context, traceId, arrayListOf<Any>(Pair("ticketRef", ref)))
        }
        onDone?.run()
    }

    /** Fetches the ticket [ticketRef] (GET v2/ticket?ticketRef=) and stores it. */
    @JvmStatic
    fun storeTicket(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, ticketRef: String) {
        fetchAndStore(dataStoreManager, context, traceId, arrayListOf<Any>(Pair("ticketRef", ticketRef)))
    }

    /** Fetches the ticket [ticketRef] (GET v2/ticket?ticketRef=), stores it and returns it as stored. */
    @JvmStatic
    fun fetchTicket(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, ticketRef: String): List<SecureTicket> {
        // The same request as fetchAndStore, kept separate because the parsed tickets are needed
        // to read them back.
        val body = TraceIdFactory.send(GetRequest(dataStoreManager, context, "v2/ticket", arrayListOf<Any>(Pair("ticketRef", ticketRef)), null, traceId, null, 16 or 64))
        val tickets = JSONArray(body)
        // mapNotNull drops tickets whose payload row is missing after storing, so the result can
        // be shorter than the JSON array.
        return (0 until tickets.length()).mapNotNull { i ->
            val response = TicketParser.parse(tickets.getJSONObject(i))
            applyTicketResponse(dataStoreManager, context, traceId, response)
            // Reads back what was just written, so the result shows the stored state, and the
            // catalogue is fetched again for each ticket.
            findSecureTicket(dataStoreManager, context, traceId, response.primaryKey)
        }
    }

    /**
     * Shared fetch loop. A malformed body throws JSONException before anything is stored. A
     * failure in the middle of the array leaves the earlier tickets stored, since each one has its
     * own transaction.
     */
    private fun fetchAndStore(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, params: ArrayList<Any>) {
        val body = TraceIdFactory.send(GetRequest(dataStoreManager, context, "v2/ticket", params, null, traceId, null, 16 or 64))
        val tickets = JSONArray(body)
        for (i in 0 until tickets.length()) {
            applyTicketResponse(dataStoreManager, context, traceId, TicketParser.parse(tickets.getJSONObject(i)))
        }
    }
}
