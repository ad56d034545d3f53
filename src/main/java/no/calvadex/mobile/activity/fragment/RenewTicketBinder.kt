/*
 * Produces a RenewTicketFragmentBinding for a root View by looking up five child views in order.
 * It throws a NullPointerException naming the first one that is absent. i is updated before each
 * lookup, so it identifies the view being sought when the chain breaks. The companion BINDER is
 * the one instance callers invoke.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RenewTicketFragmentBinding
import functions.Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.TicketSummaryPanel

class RenewTicketBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(
		arity,
		owner,
		name,
		signature,
		flags
), Callback {
	override fun invoke (p0: Any?): RenewTicketFragmentBinding {
		val p0 = p0 as View
		var i = R.id.action_btn
		// The buttons are looked up first, so when both are missing the message names action_btn.
		val actionBtn = p0.findViewById<Button>(R.id.action_btn)
		if (actionBtn != null) {
			i = R.id.disable_ticket_notification_btn
			val disableTicketNotificationBtn = p0.findViewById<Button>(R.id.disable_ticket_notification_btn)
			if (disableTicketNotificationBtn != null) {
				i = R.id.layout_root
				// layout_root must exist but is not stored in the binding.
				if (p0.findViewById<ConstraintLayout>(R.id.layout_root) != null) {
					i = R.id.renew_ticket_information
					val renewTicketInformation = p0.findViewById<TextView>(R.id.renew_ticket_information)
					if (renewTicketInformation != null) {
						i = R.id.ticket_summary_pnl
						val ticketSummaryPnl = p0.findViewById<TicketSummaryPanel>(R.id.ticket_summary_pnl)
						if (ticketSummaryPnl != null) {
							// Checks only that the root is a ScrollView; a mismatch throws
							// ClassCastException even after all five views were found.
							p0 as ScrollView
							return RenewTicketFragmentBinding(
									actionBtn,
									disableTicketNotificationBtn,
									renewTicketInformation,
									ticketSummaryPnl
							)
						}
					}
				}
			}
		}
		val resourceName = p0.resources.getResourceName(i)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
	companion object {
		@JvmField
		val BINDER = RenewTicketBinder(
				1,
				RenewTicketFragmentBinding::class.java,
				"bind",
				"bind(Landroid/view/View;)Lno/calvadex/mobile/databinding/RenewTicketFragmentBinding;",
				0
		)
	}
}
