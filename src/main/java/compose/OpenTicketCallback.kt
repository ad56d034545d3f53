/*
 * A function object that the launcher can store and call later. Invoking it shows one ticket by
 * its id through the launcher fragment and reuses the trace id of the launch.
 */
package compose

import no.calvadex.mobile.activity.fragment.LauncherFragment
import no.calvadex.mobile.restful.TraceId

/**
 * The launcher's step after the migrated-ticket check when it was opened for one ticket (a
 * "ticketId" extra): shows that ticket.
 */
class OpenTicketCallback(
    private val fragment: LauncherFragment,
    private val traceId: TraceId,
    private val ticketId: String
) : () -> Unit {
    /**
     * It takes no arguments, so the caller decides when it runs; everything it needs was captured
     * at construction.
     */
    override fun invoke() {
        fragment.viewTicketFromNotification(traceId, ticketId)
    }
}
