/*
 * Carries a ticket's new zones as fields and flattens them into a Bundle under short keys; the
 * reader must use the same keys and types, e.g. the order id as a long under "oi" and the via
 * zones as a string under "zv".
 */
package requests

import android.os.Bundle
import app.ticket2.Bundleable
import no.calvadex.mobile.restful.TraceId

/**
 * A ticket's new zones, as the change-zones screen returns them (bundle keys t, oi, zf, pk, noz,
 * st, zv, zt, vaz) and the ticket worker's CHANGE_ZONES operation takes them.
 */
class ChangeZonesRequest(
    @JvmField val traceId: TraceId,
    @JvmField val orderId: Long,
    @JvmField val zonesFrom: String,
    @JvmField val productKey: Int,
    @JvmField val numberOfZones: Int,
    @JvmField val startTime: Long,
    @JvmField val zonesVia: String,
    @JvmField val zonesTo: String,
    @JvmField val validInAllZones: Boolean,
) : Bundleable {
    override fun toBundle(): Bundle = Bundle().apply {
        // The trace id is stored only as its value string.
        putString("t", traceId.value)
        putLong("oi", orderId)
        putString("zf", zonesFrom)
        putInt("pk", productKey)
        putInt("noz", numberOfZones)
        putLong("st", startTime)
        putString("zv", zonesVia)
        putString("zt", zonesTo)
        putBoolean("vaz", validInAllZones)
    }

    companion object {
        /**
         * A fixed string, not the class's simple name, so renaming the class leaves it unchanged.
         */
        @JvmStatic
        fun extraKey(): String = "ChangeTicketZonesRequest"
    }
}
