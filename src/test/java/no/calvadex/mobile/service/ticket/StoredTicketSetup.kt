/*
 * Provides helpers for the ticket operation tests to put a paid ticket into the app's store and to
 * read back what the store holds. buyTicket points the app at the stub, gets the app's instance
 * id, and posts the order to v2/purchase under that id. It then marks the order paid at the stub
 * and refreshes the tickets into the store. Each step runs on a separate executor thread whose
 * result is waited for.
 */
package no.calvadex.mobile.service.ticket

import app.cache.UpdateMode
import app.common.AppEnvironment
import app.model.TicketWrapper
import app.payment2.FavoriteActions
import app.payment2.TicketService
import app.ticket.query.PurchaseQuery
import app.tickets.TicketRepository
import no.calvadex.mobile.application.DataApplication
import org.json.JSONObject
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

// The ticket operation tests' common setup: the store's tickets, and a paid ticket bought at the stub backend.

internal fun storedTickets(app: DataApplication, includeCancelled: Boolean = false): List<Any> =
    Executors.newSingleThreadExecutor().submit<List<Any>> {
        // Cancelled tickets are returned only when includeCancelled is true; all other query
        // settings keep PurchaseQuery's defaults.
        TicketService.loadPurchases(app.dataStoreManager, app, null, PurchaseQuery().also { it.includeCancelled = includeCancelled },
            UpdateMode.WITH_FALLBACK)
    }.get()

/** A paid ticket of this app's instance bought at the backend ([order] is the purchase's JSON), fetched into the store. */
internal fun StubServer.buyTicket(app: DataApplication, traceId: no.calvadex.mobile.restful.TraceId, order: String): TicketWrapper {
    // Set before anything else, so that the instance lookup and the ticket refresh both reach this
    // stub.
    AppEnvironment.current.baseUrl = baseUrl()
    Executors.newSingleThreadExecutor().submit {
        // The purchase must be made under this app's own instance id, so the refresh below fetches
        // it into this app's store.
        val instance = FavoriteActions.getInstanceId(app, app.dataStoreManager, traceId)
        val c = URL(baseUrl() + "v2/purchase").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("InstanceId", instance)
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(order.toByteArray()) }
        val body = JSONObject(c.inputStream.bufferedReader().use { it.readText() })
        // The order id is read from the PAYMENT_ACTION content of the purchase response, and the
        // stub marks that order paid before the refresh.
        markPaid(body.getJSONObject("PAYMENT_ACTION").getJSONObject("content").getString("orderId"))
        TicketRepository.refreshTickets(app, app.dataStoreManager, traceId)
    }.get()
    // single expects the store to hold exactly this one ticket; any ticket stored earlier makes it
    // throw.
    return storedTickets(app).single() as TicketWrapper
}
