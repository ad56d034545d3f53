package no.calvadex.mobile.service

import android.content.Context
import android.content.Intent
import java.io.Serializable

/**
 * BYNAME stand-in for ViewPickupCodeFragment.createIntent while the pickup-code screen and its
 * model are listed: no pickup code can be found yet (DataOperations.findPickupCode), so it is never
 * called.
 */
object ViewPickupCodeTarget {
    fun createIntent(context: Context, pickupCode: Nothing, serviceFailure: Serializable?, showReceipt: Boolean): Intent =
        pickupCode
}
