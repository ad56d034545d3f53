/*
 * Handles the launcher's product lookup. The base BundleProgressRequest is built with request code
 * 4037 and the screen's error and offline controllers. On success the fragment's content is made
 * visible and drawn from the handed-over request together with the loaded TicketFilter.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.loading.BundleProgressRequest
import app.products.model.TicketFilter
import app.ticket2.ThirdPartyLauncherDetails
import app.ticket2.ThirdPartyLauncherRequest

/**
 * The launcher screen's answer for a request another app handed over as a parcelable: with the
 * owner's actions loaded, the route and the products are drawn. Errors show on the page (request
 * 4037 runs the lookup again).
 */
class ValidateDeviceListCallback(
    context: Context,
    private val fragment: ThirdPartyLauncherFragment,
    private val request: ThirdPartyLauncherRequest,
    dialogController: ErrorDialogController,
    offlinePageController: OfflinePageController,
) : BundleProgressRequest(context, fragment, dialogController, offlinePageController, 4037, null, 0, null, 224) {
    override fun onSuccess(data: Any?) {
        fragment.setContentVisible(true)
        // The unchecked cast throws a ClassCastException when data is null or not a TicketFilter.
        fragment.setAndDrawDetails(ThirdPartyLauncherDetails(request, data as TicketFilter))
    }
}
