/*
 * Handles the result of a loading request for several fragments, and the integer kind, fixed by
 * the constructor chosen, decides how that result is read and drawn. Each constructor keeps the
 * host in target and the data to act on in payload, then passes its own request arguments to
 * BundleProgressRequest. onSuccess reads the result as a List for the payment and restore screens
 * or as a TicketFilter for the launcher screen. bindItems adds one row per list item to the
 * fragment's binding.
 */
package no.calvadex.mobile.activity.fragment

import app.cards.ActionClickListener
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.LiveData
import app.launch.AbstractActivity as BaseActivity
import click.ClickListener
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineCardController
import app.fragment.controller.OfflinePageController
import extensions.isFragmentReady
import functions.Callback
import icons.KeyUtils
import kotlin.jvm.internal.Lambda
import app.loading.BundleProgressRequest
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.view.module.ElementButton
import payment.PaymentMethod
import app.payment2.PickNewPaymentFragment2
import app.countdown.RowPlacement
import app.products.model.TicketFilter
import app.ticket2.FeatureFlags
import app.ticket2.ReplacementPaymentRef
import app.ticket2.ThirdPartyLauncherDetails
import app.ticket2.ThirdPartyLauncherRequest
import no.calvadex.mobile.activity.fragment.ListRestoreLog as AppGlobals
import widget.TicketRow

class FragmentDataCallback2 : BundleProgressRequest {
	/**
	 * Selects the branch in onSuccess and bindItems: 0 restore list, 1 new payment picker, 2
	 * payment picker, 3 third-party launcher, 5 second new payment picker.
	 */
	val kind: Int
	/**
	 * Cast to Context in bindItems for kinds 0, 1, 2 and 5, and to ThirdPartyLauncherFragment for
	 * kind 3, so it must match the constructor that set kind.
	 */
	val target: Any?
	val payload: Any?

	constructor(context: Context, fragment: ListRestoreFragment, featureFlags2: FeatureFlags, errorDialogController: ErrorDialogController, offlineCardController: OfflineCardController) : super(context,
			fragment, errorDialogController, offlineCardController, 4030, null, R.string.dialog_loading_spinner, featureFlags2) {
		this.kind = 0
		this.target = context
		this.payload = fragment
	}

	constructor(context: Context, fragment: PickNewPaymentFragment, errorDialogController: ErrorDialogController, offlinePageController: OfflinePageController) : super(context,
			fragment, errorDialogController, offlinePageController, 4020) {
		this.kind = 1
		this.target = context
		this.payload = fragment
	}

	constructor(context: Context, fragment: PickPaymentFragment, errorDialogController: ErrorDialogController, offlinePageController: OfflinePageController) : super(context,
			fragment, errorDialogController, offlinePageController, 4020) {
		this.kind = 2
		this.target = context
		this.payload = fragment
	}

	constructor(activity: BaseActivity, fragment: PickNewPaymentFragment2, errorDialogController: ErrorDialogController, offlinePageController: OfflinePageController) : super(activity,
			fragment, errorDialogController, offlinePageController, 4020) {
		this.kind = 5
		this.target = activity
		this.payload = fragment
	}

	/**
	 * Unlike the others, this constructor keeps the fragment in target and the launch request in
	 * payload, which the kind 3 branch of onSuccess relies on.
	 */
	constructor(context: Context, fragment: ThirdPartyLauncherFragment, launchRequest: ThirdPartyLauncherRequest, errorDialogController: ErrorDialogController, offlinePageController: OfflinePageController) : super(context,
			fragment, errorDialogController, offlinePageController, 4082) {
		this.kind = 3
		this.target = fragment
		this.payload = launchRequest
	}

	// SET ASIDE #5: lines in FragmentDataCallback2.set-aside.txt (kind 4: another version of ViewTicketFragment)
	override fun onError(e1: AppException) {
		// Errors are passed on to the base class's handling.
		when (this.kind) {
			// SET ASIDE #6: lines in FragmentDataCallback2.set-aside.txt (kind 4: another version of ViewTicketFragment)
			else -> {
				super.onError(e1)
			}
		}
	}

	/**
	 * Kinds 0, 1 and 2 and any other kind, such as 5, expect a List and go to bindItems; kind 3
	 * expects a TicketFilter and never reaches bindItems.
	 */
	override fun onSuccess(o: Any?) {
		when (this.kind) {
			0 -> {
				bindItems(o as List<*>)
			}
			1 -> {
				bindItems(o as List<*>)
			}
			2 -> {
				bindItems(o as List<*>)
			}
			3 -> {
				o as TicketFilter

				// Shows the content first, then pairs the stored launch request with the filter
				// into details that the fragment draws.
				val thisFragment = fun(dest: ThirdPartyLauncherFragment, data: TicketFilter) {
					dest.setContentVisible(true)
					val request2 = payload as ThirdPartyLauncherRequest
					val details = ThirdPartyLauncherDetails(request2, data)
					dest.setAndDrawDetails(details)
				}

				val target = target as ThirdPartyLauncherFragment
				thisFragment(target, o)
			}
			// SET ASIDE #7: lines in FragmentDataCallback2.set-aside.txt (kind 4)
			else -> {
				bindItems(o as List<*>)
			}
		}
	}

	private fun bindItems(list: List<*>) {
		when (this.kind) {
			// Stores the list on the fragment before logging and drawing, so the log line and
			// drawCloudDevices both read the list just received.
			0 -> {
				val fragment = this.payload as ListRestoreFragment
				val targetObject = target as Context
				fragment.setCloudValidCloudDeviceList(list)
				val targetText = "Got cloudValidCloudDeviceList=${fragment.getCloudValidCloudDeviceList()} for backup"

				targetText.let { txt ->
					AppGlobals.log("ListRestoreFragment", txt, traceId = fragment.getFragmentTraceId())
				}

				fragment.drawCloudDevices(targetObject)
			}
			1 -> {
				val f2 = this.payload as PickNewPaymentFragment
				// Nothing is drawn when the fragment is not ready; otherwise the rows are rebuilt
				// from scratch, so a later result replaces the earlier rows.
				if (isFragmentReady(f2)) {
					f2.binding.secondRow.removeAllViews()
					val context = target as Context
					var index = 0
					for (element in list) {
						val nextIndex = index + 1
						val pm = element as PaymentMethod

						val pnl = f2.binding.secondRow
						val row = ElementButton(context)
						row.setLabel(pm.name)
						row.setLeftLargeColouredIcon(KeyUtils.resolveIcon(pm.icon(), context))
						row.tag = pm
						row.setSubLabel(pm.subLabel(context))
						row.applyRowPlacement(RowPlacement.forIndex(index, list))
						row.setOnClickListener(ClickActionListener(this, pm, f2, row, 0))
						pnl.addView(row)
						index = nextIndex
					}
					// firstRow is shown only after all rows are added.
					f2.binding.firstRow.setVisibility(View.VISIBLE)
				}
			}
			2 -> {
				// Sorts by expiry time, earliest first; compareBy places refs with a null
				// expiresAt before any dated one.
				val iterator = (list as Iterable<ReplacementPaymentRef>)
						.sortedWith(compareBy<ReplacementPaymentRef> { it.expiresAt?.toLong() })
						.iterator()
				val f3 = this.payload as PickPaymentFragment
				val context2 = target as Context
				var index2 = 0
				while (iterator.hasNext()) {
					val pm2 = iterator.next()
					val nextIndex2 = index2 + 1

					val pnl2 = f3.binding.secondaryContainer
					val row2 = TicketRow(context2)

					val itemName = pm2.displayName(context2)
					val expiryDate = pm2.expiresAt
					// Stays empty unless an expiry exists, so an undated item shows only its name
					// and never gets the warning.
					var expiryDateStr = ""

					if (expiryDate != null) {
						expiryDateStr = ", " + pm2.formattedExpiry()
					}

					// Warn when the payment method expires within 30 days
					val rowData = if (expiryDate != null && expiryDate.toLong() < System.currentTimeMillis() + 2592000000L) {
						// The test has only an upper bound, so an already expired date also gets
						// the warning. The red span covers the last warning.length characters:
						// with a 20-character text and a 6-character warning it runs from 14 to
						// 20.
						val warning = context2.getString(R.string.expire_soon)
						val fullText = itemName + expiryDateStr + ", " + warning
						val spannableText = SpannableString(fullText)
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
					// Only the first row gets TOP; every later one, the last included, gets
					// CENTER.
					if (index2 == 0) {
						row2.applyRowPlacement(RowPlacement.TOP)
					} else {
						row2.applyRowPlacement(RowPlacement.CENTER)
					}
					// Marks the ref that equals the request currently held in the fragment's
					// pickPaymentQuery.
					row2.setChecked(pm2 == f3.pickPaymentQuery.request)
					row2.setOnClickListener(ClickListener(8, f3, pm2))
					pnl2.addView(row2)
					index2 = nextIndex2
				}
				f3.binding.primaryContainer.setVisibility(View.VISIBLE)
			}
			else -> {
				// Used for kind 5: the same row building as kind 1, but on PickNewPaymentFragment2
				// and with an ActionClickListener given this request, the row and the method.
				val f2 = this.payload as PickNewPaymentFragment2
				if (isFragmentReady(f2)) {
					f2.binding.secondRow.removeAllViews()
					val context = target as Context
					var index = 0
					for (element in list) {
						val nextIndex = index + 1
						val pm = element as PaymentMethod

						val pnl = f2.binding.secondRow
						val row = ElementButton(context)
						row.setLabel(pm.name)
						row.setLeftLargeColouredIcon(KeyUtils.resolveIcon(pm.icon(), context))
						row.tag = pm
						row.setSubLabel(pm.subLabel(context))
						row.applyRowPlacement(RowPlacement.forIndex(index, list))
						row.setOnClickListener(ActionClickListener(this, row, pm, 3))
						pnl.addView(row)
						index = nextIndex
					}
					f2.binding.firstRow.setVisibility(View.VISIBLE)
				}
			}
		}
	}
}
