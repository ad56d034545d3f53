/*
 * Observes a notification-settings list and hands each change to the fragment stored in target,
 * choosing the fragment type by kind.
 */
package notifications

import no.calvadex.mobile.activity.fragment.PaymentNotificationSettingsFragment
import no.calvadex.mobile.activity.fragment.TicketNotificationSettingsFragment

/**
 * The notification-settings screens' list observer: app.dispatch.ActionHandler's kinds 18 (payment
 * card expiry) and 21 (tickets), moved out of that hub (onListChanged, verbatim). FragmentDataCallback's
 * kinds 2/4 build it for the options LiveData. Two for the same screen and kind are equal, so a
 * reload after a save (which hands the same LiveData again) keeps one observer, which draws the
 * saved list once it is posted.
 */
data class NotificationSettingsUpdater(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Invoked as the observer function; the value is passed on unchanged as the list.
        onListChanged(p1 as List<Nothing>?)
    }

    fun onListChanged(list: List<Nothing>?) {
        when (kind) {
            // Kind 18 goes to the payment screen, and every other kind, not only 21, is treated as
            // the ticket screen. target must match that screen or the cast throws, and a null list
            // throws at the !!.
            18 -> (target as PaymentNotificationSettingsFragment).onNotificationSettingsChanged(list!!)
            else -> {
                val fragment = target as TicketNotificationSettingsFragment
                // The info card is set up before the new settings are applied for the ticket
                // notification screen.
                fragment.setupNotificationInfoCard()
                fragment.onNotificationSettingsChanged(list!!)
            }
        }
    }
}
