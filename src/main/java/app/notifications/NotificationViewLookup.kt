/*
 * Finds one settings-screen view in the presenter's fragment, chosen by kind: 1 gives the
 * disabled-notifications card, and any other kind goes through findButton. Each call searches anew
 * and gives null when the fragment has no view or the id is absent.
 */
package app.notifications

import kotlin.jvm.internal.Lambda
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.calvadex.mobile.view.module.ElementButton

class NotificationViewLookup(private val owner: NotificationSettingsPresenter, private val kind: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * 0 is the sticky row, 2 the payment reference row, anything else the ticket row.
     */
    fun findButton(): ElementButton? = when (this.kind) {
        0 -> this.owner.fragment.view?.findViewById<ElementButton>(R.id.enable_sticky_notification_pnl)
        2 -> this.owner.fragment.view?.findViewById<ElementButton>(R.id.payment_ref_notification_pnl)
        else -> this.owner.fragment.view?.findViewById<ElementButton>(R.id.ticket_notification_pnl)
    }

    override fun invoke(): Any? = when (this.kind) {
        0 -> findButton()
        1 -> this.owner.fragment.view?.findViewById<CardNotificationPanel>(R.id.notification_disabled_pnl)
        2 -> findButton()
        else -> findButton()
    }
}
