/*
 * Turns the two kinds of purchased item into a Bundle and back: a kind string plus the item's own
 * nested bundle, so fromBundle rebuilds the class toBundle was given.
 */
package room

import android.os.Bundle
import app.model.TicketWrapper2

/** A stored ticket (app.model.TicketWrapper). */
typealias TicketWrapper = app.model.TicketWrapper

/** A stored pickup code with its product and travellers (app.model.TicketWrapper2). */
typealias PickupCode = TicketWrapper2

/** What a purchase bought: a ticket or a pickup code, read back from the worker's reply bundle. */
object PurchasedItem {
    const val BUNDLE_KEY = "purchasedItem"
    private const val KIND = "kind"
    private const val ITEM = "item"

    @JvmStatic
    fun fromBundle(bundle: Bundle): Any {
        // A bundle without the nested item throws instead of giving null.
        val item = bundle.getBundle(ITEM) ?: throw IllegalStateException("PurchasedItem uten innhold")
        // Any kind but "pickupCode", even a missing one, reads as a ticket.
        return if (bundle.getString(KIND) == "pickupCode") TicketWrapper2(item) else TicketWrapper(item)
    }

    @JvmStatic
    fun toBundle(item: Any): Bundle = Bundle().apply {
        // Any other type throws, so only the two wrapper types can be stored.
        when (item) {
            is TicketWrapper2 -> { putString(KIND, "pickupCode"); putBundle(ITEM, item.toBundle()) }
            is TicketWrapper -> { putString(KIND, "ticket"); putBundle(ITEM, item.toBundle()) }
            else -> throw IllegalArgumentException(item.toString())
        }
    }
}
