/*
 * Ticket-screen helpers: a check of the device's automatic time settings, and a purchase starter
 * that accepts only a NewPurchaseRequest, runs it through launchRequest with a TripStateLoader,
 * and reports any other request to the callback as an error.
 */
package helpers

import android.content.Context
import android.provider.Settings
import app.loading.BackupInfo
import app.pickup2.NewPurchaseRequest
import app.pickup2.TripStateLoader
import requests.launchRequest
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.restful.TraceId

/** The ticket screen's helpers for its dialogs, its purchase steps and its clock check. */
object FragmentHelper {
    /**
     * Whether the phone's time must be checked against the server before a ticket is shown: when the
     * user has turned off the network-provided time or time zone.
     */
    @JvmStatic
    fun needsTimeValidation(context: Context): Boolean {
        val resolver = context.contentResolver
        // Unset settings default to 1 (automatic), so only an explicit 0 for either setting asks
        // for validation; e.g. automatic time on but time zone off gives true.
        return Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME, 1) == 0 ||
            Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1) == 0
    }

    /**
     * Starts a purchase step from a ticket: loads its purchase details (NewPurchaseDetails) for
     * [callback] with TripStateLoader (buying a ticket or pickup code again: PurchaseWrapperRequest;
     * changing zones: ActionPurchaseRequest; an extra ticket: ExtendTicketRequest).
     */
    @JvmStatic
    fun startPurchaseFlow(request: Any, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo) {
        if (request is NewPurchaseRequest) {
            // The return keeps the error below from also being reported.
            launchRequest(dataStoreManager, traceId, callback, TripStateLoader(dataStoreManager, request, traceId, null))
            return
        }
        // Any other request type is not started: the callback gets onError with an AppException
        // wrapping an UnsupportedOperationException, and nothing is launched.
        callback.onError(AppException(UnsupportedOperationException("Kjøp fra billettvisningen er ikke tilgjengelig ennå"), null, traceId, false))
    }
}

