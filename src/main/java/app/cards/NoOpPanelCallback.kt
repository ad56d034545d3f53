/*
 * Supplies one shared callback for card actions that does nothing with the panel it receives.
 */
package app.cards

import no.calvadex.mobile.view.module.CardNotificationPanel

class NoOpPanelCallback : (CardNotificationPanel) -> Unit {

    companion object {
        val instance = NoOpPanelCallback()
    }

    override fun invoke(panel: CardNotificationPanel) {
        // Nothing to do
    }
}
