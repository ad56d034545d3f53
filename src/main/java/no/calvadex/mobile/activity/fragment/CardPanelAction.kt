/*
 * Acts as the panel click callback for a restore summary fragment. Both constructors take the same
 * fragment and context, and only the order of the arguments decides the stored mode. Invoking it
 * either starts phone registration tagged with the restore-summary intent key or closes the panel.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.view.View
import app.callbacks.IntentKey
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment
import no.calvadex.mobile.view.module.CardNotificationPanel
import app.specs.ExtendedSpecConstants

/**
 * Click action for the card notification panel on the restore summary screen.
 * The constructor used picks the action: opening phone registration or closing the panel.
 */
internal class CardPanelAction: (CardNotificationPanel) -> Unit {
    /**
     * Set to 0 by the fragment-first constructor and to 1 by the context-first one; invoke treats
     * any non-zero value as close.
     */
    private val mode: Int
    private val context: Context
    private val restoreSummaryFragment: RestoreSummaryFragment

    constructor(restoreSummaryFragment: RestoreSummaryFragment, context: Context) {
        this.mode = 0
        this.context = context
        this.restoreSummaryFragment = restoreSummaryFragment
    }

    constructor(context: Context, restoreSummaryFragment: RestoreSummaryFragment) {
        this.mode = 1
        this.context = context
        this.restoreSummaryFragment = restoreSummaryFragment
    }

    override fun invoke(cardNotificationPanel: CardNotificationPanel) {
        when (mode) {
            0 -> restoreSummaryFragment.startActivity(PhoneRegistrationFragment.createIntent(context, IntentKey.RESTORE_SUMMARY))
            else -> {
                // The child spec is told before the panel is hidden, so if that call throws, the
                // panel stays visible.
                ExtendedSpecConstants.childSpec.onNotificationClosed(context)
                restoreSummaryFragment.binding.cardNotificationPanel.setVisibility(View.GONE)
            }
        }
    }
}
