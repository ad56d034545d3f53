package app.payment2

import android.content.Context
import app.remote.GetRequest
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

/**
 * Entry points that the ticket screens, loaders and requests call: dialog factories (a dialog is
 * shown with its class name as tag, so the find members look it up by that name) and the ticket
 * backend calls. Instances are shared singletons kept by holders (new TicketService(kind, 0));
 * kind 18 is the departures client of app.login.DepartureDefaults.
 */
class TicketService(private val kind: Int, @Suppress("unused") private val flags: Int) {

    /** Log tag of this client. */
    fun getTag(): String = if (kind == 18) "RealtimeClient" else TicketService::class.java.simpleName

    companion object {

        /**
         * Asks the server for the app status again (GET status), so an instance the server has
         * blocked learns its current state before the next request goes out.
         */
        @JvmStatic
        fun refresh(context: Context, dataStoreManager: AppStatusHolder, traceId: TraceId?) {
            TraceIdFactory.execute(
                GetRequest(dataStoreManager, context, "status", ArrayList<Any>(), null, traceId, null, 80),
                { }
            )
        }
    }
}
