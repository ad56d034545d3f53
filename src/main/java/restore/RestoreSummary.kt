/*
 * Reads the result from its bundle on every access rather than copying it at construction.
 */
package restore

import android.os.Bundle
import app.fragment.controller.RestoreProgress

/**
 * The restore's result as the summary screen reads it from its intent: the bundle RestoreWorker's
 * what-1 message carries (app.parcel2.RestoreResult.toBundle), put under [extraKey] by
 * RestoreMessageHandler.
 */
class RestoreSummary(private val bundle: Bundle) {
    /**
     * Bundle.getInt gives 0 for a missing key, so an absent count reads as zero.
     */
    val ticketsRestored: Int get() = bundle.getInt("ticketsRestored")
    val ticketsTotal: Int get() = bundle.getInt("ticketsTotal")

    companion object {
        /** The extra RestoreMessageHandler puts the result under. */
        val extraKey: String get() = RestoreProgress.extraKey()
    }
}
