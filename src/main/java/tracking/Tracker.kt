/*
 * Turns ticket screen actions and inspections into analytics events, each carrying an enum name
 * and the ticket's product template id, and passes them on to analytics.AnalyticsLogger.logEvent.
 */
package tracking

import android.content.Context
import analytics.AnalyticsLogger
import app.model.TicketWrapper
import events.InspectionSource
import events.TicketEvent
import no.calvadex.mobile.restful.TraceId

/** The ticket screen's analytics events (through the app's analytics log). */
object Tracker {
    /**
     * Here the ticket is non-null, so the product entry is read straight from its template rather
     * than through a null check.
     */
    @JvmStatic
    fun trackTicketAction(context: Context?, traceId: TraceId?, event: TicketEvent, ticket: TicketWrapper) =
        AnalyticsLogger.logEvent(context, traceId, "ticket_action", mapOf("action" to event.name, "product" to ticket.productTemplate.id))

    @JvmStatic
    fun trackInspection(context: Context?, traceId: TraceId?, source: InspectionSource, ticket: TicketWrapper) =
        AnalyticsLogger.logEvent(context, traceId, "ticket_inspection", mapOf("source" to source.name, "product" to ticket.productTemplate.id))
}
