/*
 * Builds an EmailRegistrationFragmentBinding from a root View by checking four child IDs in a
 * fixed order. When any lookup returns null it throws, naming that ID by its resource name.
 * Callers go through the BINDER instance, whose invoke receives the root.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.ui.binding.CardBinding as EmailRegistrationFragmentBinding
import functions.Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.CardContentPanel

class EmailRegistrationBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl (
		arity,
		owner,
		name,
		signature,
		flags
), Callback {
	override fun invoke (p0: Any?): EmailRegistrationFragmentBinding {
		val p0 = p0 as View
		var i = R.id.email_and_privacy_info
		val emailAndPrivacyInfo = p0.findViewById<TextView>(R.id.email_and_privacy_info)
		if (emailAndPrivacyInfo != null) {
			i = R.id.layout_root
			// layout_root and receipt_info must exist but are not kept; only the privacy text and
			// the registration card reach the binding.
			if (p0.findViewById<LinearLayout>(R.id.layout_root) != null) {
				i = R.id.receipt_info
				if (p0.findViewById<TextView>(R.id.receipt_info) != null) {
					i = R.id.registration_card
					val registrationCard = p0.findViewById<CardContentPanel>(R.id.registration_card)
					if (registrationCard != null) {
						// The cast result is unused; it only makes a root that is not a ScrollView
						// fail here.
						p0 as ScrollView
						return EmailRegistrationFragmentBinding(
								emailAndPrivacyInfo,
								registrationCard
						)
					}
				}
			}
		}
		val resourceName = p0.resources.getResourceName(i)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
	companion object {
		@JvmField
		val BINDER = EmailRegistrationBinder(
				1,
				EmailRegistrationFragmentBinding::class.java,
				"bind",
				"bind(Landroid/view/View;)Lno/calvadex/mobile/databinding/EmailRegistrationFragmentBinding;",
				0
		)
	}
}
