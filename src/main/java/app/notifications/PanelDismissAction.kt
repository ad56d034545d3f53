/*
 * A one-argument panel callback that does nothing; the presenter passes the shared INSTANCE as the
 * empty-labelled second action of the disabled-notifications card.
 */
package app.notifications

import kotlin.jvm.internal.Lambda
import no.calvadex.mobile.view.module.CardNotificationPanel

class PanelDismissAction(arity: Int) : Lambda<Unit>(arity), (CardNotificationPanel) -> Unit {
    companion object {
        @JvmField
        val INSTANCE = PanelDismissAction(1)
    }

    override fun invoke(panel: CardNotificationPanel) {}
}
