/*
 * Opens the phone registration screen from a ticket view. The invoked argument is only cast to
 * CardNotificationPanel. The intent is built from the stored panel's context with the TICKET_VIEW
 * key, and the call returns Unit.
 */
package no.calvadex.mobile.activity.fragment

// SET ASIDE #2
import functions.Callback
import kotlin.jvm.internal.Lambda
import app.callbacks.IntentKey
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment
import no.calvadex.mobile.view.module.CardNotificationPanel

class PanelClickHandler(private val fragment: ViewTicketFragment, private val panel: CardNotificationPanel) : Lambda<Any?>(1), Callback {
	override fun invoke (p0: Any?): Any {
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

// SET ASIDE #1
