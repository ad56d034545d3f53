package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.view.View
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import ui.isFragmentReady
import androidx.core.content.ContextCompat
import app.loading.BundleProgressRequest
import no.calvadex.mobile.view.module.ElementButton
import payment.PaymentMethod
import app.countdown.RowPlacement
import no.calvadex.mobile.activity.fragment.PaymentMethodClickListener as ClickActionListener

/**
 * FragmentDataCallback2 kind 1 (the new-payment screen's list of offered methods), moved out of
 * the hub verbatim; PickNewPaymentFragment imports it under the hub's name. Whoever brings the hub
 * in deletes its kind 1 pieces. Names the hub used that the tree lacks: PaymentMethod.icon()/subLabel()
 * are its getIconRes()/getInfo(context), KeyUtils.resolveIcon a drawable lookup, RowPlacement.forIndex below.
 */
class PickNewPaymentDataRequest : BundleProgressRequest {
	val kind: Int
	val target: Any?
	val payload: Any?

	constructor(context: Context, fragment: PickNewPaymentFragment, errorDialogController: ErrorDialogController, offlinePageController: OfflinePageController) : super(context,
			fragment, errorDialogController, offlinePageController, 4020) {
		this.kind = 1
		this.target = context
		this.payload = fragment
	}

	override fun onSuccess(data: Any?) {
		bindItems(data as List<*>)
	}

	private fun bindItems(list: List<*>) {
				val f2 = this.payload as PickNewPaymentFragment
				if (isFragmentReady(f2)) {
					// Old rows are cleared so repeated data does not duplicate the payment list.
					f2.binding.paymentMethodsGrp.removeAllViews()
					val context = target as Context
					var index = 0
					for (element in list) {
						val nextIndex = index + 1
						val pm = element as PaymentMethod

						val pnl = f2.binding.paymentMethodsGrp
						val row = ElementButton(context)
						row.setLabel(pm.name)
						row.setLeftLargeColouredIcon(ContextCompat.getDrawable(context, pm.getIconRes()))
						row.tag = pm
						row.setSubLabel(pm.getInfo(context))
						// Placement depends on the index within the whole list, e.g. giving the
						// first and last rows their edge styling.
						row.applyRowPlacement(forIndex(index, list))
						row.setOnClickListener(ClickActionListener(this, pm, f2, row, 0))
						pnl.addView(row)
						index = nextIndex
					}
					f2.binding.contentGrp.setVisibility(View.VISIBLE)
				}
	}
}

/** A row's placement by its index in the whole list (the hub's RowPlacement.forIndex). */
private fun forIndex(index: Int, list: List<*>): RowPlacement = when {
	list.size == 1 -> RowPlacement.SINGLE
	index == 0 -> RowPlacement.TOP
	index == list.size - 1 -> RowPlacement.BOTTOM
	else -> RowPlacement.CENTER
}
