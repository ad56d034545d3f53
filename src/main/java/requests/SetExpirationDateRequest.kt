/*
 * Carries the ids and reference time for ending a ticket and flattens them into a Bundle.
 */
package requests

import android.os.Bundle
import app.ticket2.Bundleable
import no.calvadex.mobile.restful.TraceId

/** Ends a running ticket (the ticket worker's SET_EXPIRATION_DATE operation): ticket, the time its end is counted from, order. */
class SetExpirationDateRequest(
    @JvmField val traceId: TraceId,
    @JvmField val ticketId: Long,
    @JvmField val expirationReference: Long,
    @JvmField val purchaseId: Long,
) : Bundleable {
    /**
     * Short keys the reading side must match: t trace, ti ticket, er reference time, pi purchase.
     */
    override fun toBundle(): Bundle = Bundle().apply {
        putString("t", traceId.value)
        putLong("ti", ticketId)
        putLong("er", expirationReference)
        putLong("pi", purchaseId)
    }

    companion object {
        @JvmStatic
        fun extraKey(): String = "SetExpirationDateRequest"
    }
}
