package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import click.ClickListener
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.loading.BundleProgressRequest
import no.fylkestrafikk.tromsbillett.R
import app.countdown.RowPlacement
import app.ticket2.ReplacementPaymentRef
import widget.TicketRow

/**
 * FragmentDataCallback2 kind 2 (the payment picker's saved references), moved out of the hub
 * verbatim; PickPaymentFragment imports it under the hub's name. Whoever brings the hub in deletes
 * its kind 2 pieces.
 */
class PickPaymentDataRequest : BundleProgressRequest {
	val kind: Int
	val target: Any?
	val payload: Any?

	constructor(context: Context, fragment: PickPaymentFragment, errorDialogController: ErrorDialogController, offlinePageController: OfflinePageController) : super(context,
			fragment, errorDialogController, offlinePageController, 4020) {
		this.kind = 2
		this.target = context
		this.payload = fragment
	}

	override fun onSuccess(o: Any?) {
		bindItems(o as List<*>)
	}

	private fun bindItems(list: List<*>) {
				// Rows are ordered by expiry time ascending; entries without an expiry compare as
				// null, which compareBy orders first.
				val iterator = (list as Iterable<ReplacementPaymentRef>)
						.sortedWith(compareBy<ReplacementPaymentRef> { it.expiresAt?.toLong() })
						.iterator()
				val f3 = this.payload as PickPaymentFragment
				val context2 = target as Context
				var index2 = 0
				while (iterator.hasNext()) {
					val pm2 = iterator.next()
					val nextIndex2 = index2 + 1

					val pnl2 = f3.binding.paymentMethodsGrp
					val row2 = TicketRow(context2)

					val itemName = pm2.displayName(context2)
					val expiryDate = pm2.expiresAt
					var expiryDateStr = ""

					// Without an expiry the suffix stays empty and no warning can be added.
					if (expiryDate != null) {
						expiryDateStr = ", " + pm2.getCode()
					}

					// Warn when the payment method expires within 30 days
					val rowData = if (expiryDate != null && expiryDate.toLong() < System.currentTimeMillis() + 2592000000L) {
						val warning = context2.getString(R.string.expire_soon)
						val fullText = itemName + expiryDateStr + ", " + warning
						val spannableText = SpannableString(fullText)
						// Only the trailing warning text is coloured red; flag 33 is
						// SPAN_EXCLUSIVE_INCLUSIVE.
						spannableText.setSpan(
								ForegroundColorSpan(Color.RED),
								fullText.length - warning.length,
								fullText.length,
								33
						)
						spannableText
					} else {
						SpannableString(itemName + expiryDateStr)
					}

					row2.setText(rowData)
					// Only the first row gets the top placement; every other row, including the
					// last, uses the centre style.
					if (index2 == 0) {
						row2.applyRowPlacement(RowPlacement.TOP)
					} else {
						row2.applyRowPlacement(RowPlacement.CENTER)
					}
					// The row matching the current request is shown as selected.
					row2.setChecked(pm2 == f3.pickPaymentQuery.request)
					row2.setOnClickListener(ClickListener(8, f3, pm2))
					pnl2.addView(row2)
					index2 = nextIndex2
				}
				// Unlike kinds 1 and 5, this branch does not check fragment readiness and does not
				// clear earlier rows.
				f3.binding.contentGrp.setVisibility(View.VISIBLE)
	}
}
