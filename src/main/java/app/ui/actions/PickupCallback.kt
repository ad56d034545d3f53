/*
 * Turns each progress step of a ticket restore into a RestoreStatus for a listener.
 */
package app.ui.actions

import app.parcel2.RestoreResult
import app.parcel2.RestoreSummary
import no.calvadex.mobile.restful.TraceId
import restore.RestoreStatus

/**
 * Told by LocationMerger.merge how many of the restored tickets are stored so far (kind 2, the
 * restore): each step goes to [listener] as a RestoreStatus of the distinct [ticketRefs], named by
 * the installation the restore transfers from.
 */
class PickupCallback(
    val traceId: TraceId,
    val ticketRefs: Set<String>,
    val listener: (Any?) -> Any?,
    val restoreResult: RestoreResult,
    val restoreSummary: RestoreSummary,
    val kind: Int
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // For example, four distinct refs and invoke(2) send RestoreStatus(sourceName, 2, 4); a
        // repeated ref can't raise the total, since ticketRefs is a Set.
        listener(RestoreStatus(restoreResult.sourceName, position, ticketRefs.size))
    }
}
