package app.parcel2

import android.os.Bundle

/**
 * What a restore brought over: [restored] of the [valid] tickets the backend moved (of [total]
 * moved in all), from the installation named [sourceName]. Its bundle is the restore's final
 * message (what 1), which the restore screen hands to the summary screen.
 */
data class RestoreResult(val restored: Int, val valid: Int, val total: Int, val sourceName: String) {

    /** The result with [missing] valid tickets that did not come over (none when not positive). */
    fun withCount(missing: Int): RestoreResult = copy(restored = restored - missing.coerceAtLeast(0))

    fun toBundle(): Bundle = Bundle().apply {
        putString("sourceName", sourceName)
        putInt("ticketsRestored", restored)
        putInt("ticketsTotal", valid)
        putInt("ticketsMoved", total)
    }
}
