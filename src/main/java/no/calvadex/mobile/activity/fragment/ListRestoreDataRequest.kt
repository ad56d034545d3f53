package no.calvadex.mobile.activity.fragment

import android.content.Context
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineCardController
import app.loading.BundleProgressRequest
import app.ticket2.FeatureFlags
import no.calvadex.mobile.restful.TraceId
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.ListRestoreLog as AppGlobals

/**
 * FragmentDataCallback2's kind 0 (the restore list's check of the cloud backups), moved here
 * verbatim from the R8-merged hub FragmentDataCallback2.kt: the backups the server still knows
 * (with whether they hold valid tickets) become the fragment's list and are drawn; errors and the
 * offline state go to the dialog and the list's offline card (request code 4030 reads them again).
 */
class ListRestoreDataRequest : BundleProgressRequest {
	val kind: Int
	val target: Any?
	val payload: Any?

	constructor(context: Context, fragment: ListRestoreFragment, featureFlags2: FeatureFlags, errorDialogController: ErrorDialogController, offlineCardController: OfflineCardController) : super(context,
			fragment, errorDialogController, offlineCardController, 4030, null, R.string.dialog_loading_spinner, featureFlags2) {
		// For kinds 0, 1, 2 and 5 target is the context and payload the fragment; kinds 3 and 4
		// reverse this and put the fragment in target.
		this.kind = 0
		this.target = context
		this.payload = fragment
	}

	override fun onSuccess(data: Any?) {
		bindItems(data as List<*>)
	}

	private fun bindItems(list: List<*>) {
		when (this.kind) {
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
		}
	}
}

/** The restore list's log line under the name the moved case calls (Logger2.log with a trace id). */
object ListRestoreLog {
	fun log(tag: String, message: String, traceId: TraceId?) = app.service.Logger2.log(tag, message, traceId = traceId)
}
