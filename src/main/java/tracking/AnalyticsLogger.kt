/*
 * Logs one sticky_notification event per call, with the action's enum name and the ticket's
 * product template id; the id is null when no ticket is given.
 */
package tracking

import android.content.Context
import analytics.AnalyticsAction
import app.model.TicketWrapper
import no.calvadex.mobile.restful.TraceId

/** The sticky ticket notification's analytics (through the app's analytics log). */
object AnalyticsLogger {
    @JvmStatic
    fun logAction(context: Context?, traceId: TraceId?, ticket: TicketWrapper?, action: AnalyticsAction) =
        analytics.AnalyticsLogger.logEvent(context, traceId, "sticky_notification",
            mapOf("action" to action.name, "product" to ticket?.productTemplate?.id))
}
