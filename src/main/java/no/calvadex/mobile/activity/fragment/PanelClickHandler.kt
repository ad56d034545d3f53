package no.calvadex.mobile.activity.fragment

import android.view.View
import functions.Callback
import kotlin.jvm.internal.Lambda
import app.callbacks.IntentKey
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment
import no.calvadex.mobile.view.module.CardNotificationPanel
import app.specs.ExtendedSpecConstants

/**
 * Opens phone registration from the ticket screen, passing TICKET_VIEW as the origin key.
 */
class PanelClickHandler(private val fragment: ViewTicketFragment, private val panel: CardNotificationPanel) : Lambda<Any>(1), Callback {
	override fun invoke (p0: Any?): Any {
		// The argument must be a CardNotificationPanel or a ClassCastException is thrown; the
		// captured panel is used for the context.
		p0 as CardNotificationPanel
		fragment.startActivity(
				PhoneRegistrationFragment.createIntent(
						panel.getContext(),
						IntentKey.TICKET_VIEW
				)
		)
		return Unit
	}

}

class EmailPanelClickHandler(private val panel : CardNotificationPanel, private val fragment : ViewTicketFragment) : Lambda<Any>(1), Callback {
	override fun invoke (p0: Any?): Any {
		p0 as CardNotificationPanel
		// Dismisses the email notice through childSpec, then hides the panel right away without
		// waiting for a reload.
		ExtendedSpecConstants.childSpec.dismiss(panel.getContext())
		fragment.binding.emailNotificationPanel.visibility = View.GONE
		return Unit
	}

}
