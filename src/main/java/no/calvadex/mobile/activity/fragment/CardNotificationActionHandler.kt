/*
 * Routes a tap on a card notification panel to one of three actions chosen by kind. Kinds 0 and 1
 * open settings screens using the panel's context. Any other kind stores a do-not-show-again
 * preference and hides the panel.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import app.specs.BaseSpecConstants
import common.putBoolean as putBooleanPref
import kotlin.jvm.internal.Lambda
import no.calvadex.mobile.view.module.CardNotificationPanel

class CardNotificationActionHandler(
    val panel: CardNotificationPanel,
    val kind: Int
) : Lambda<Unit>(1), (CardNotificationPanel) -> Unit {
    fun handleAction(cardNotificationPanel: CardNotificationPanel) {
        when (kind) {
            // When the stored panel has no context, kinds 0 and 1 do nothing.
            0 -> panel.getContext()?.let { openAppSettings(it) }
            1 -> panel.getContext()?.let { openApplicationDetailsSettings(it, "com.google.android.gms") }
            else -> {
                // The preference context comes from the argument passed to handleAction, not from
                // the stored panel.
                val pref = BaseSpecConstants.preferences(cardNotificationPanel.getContext())
                putBooleanPref(pref, "add_favorites_card_do_not_show_again", true)
                // The card takes no layout space.
                panel.setVisibility(View.GONE)
            }
        }
    }

    override fun invoke(p1: CardNotificationPanel) {
        return handleAction(p1)
    }
}
