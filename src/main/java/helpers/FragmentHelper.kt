package helpers

import android.content.Context
import android.provider.Settings
import app.loading.BackupInfo
import app.pickup2.ActionPurchaseLoader
import app.pickup2.ActionPurchaseRequest
import app.pickup2.PurchaseWrapperRequest
import app.pickup2.RepeatPurchaseLoader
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
        return Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME, 1) == 0 ||
            Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1) == 0
    }

    /**
     * Starts a purchase step from a ticket: loads its purchase details (NewPurchaseDetails) for
     * [callback]. Buying a ticket or pickup code again (PurchaseWrapperRequest) and changing zones
     * (ActionPurchaseRequest) run TripStateLoader's branches for them (RepeatPurchaseLoader,
     * ActionPurchaseLoader); the other steps (extra ticket) wait on TripStateLoader's other branches
     * and fail with an error the screen shows.
     */
    @JvmStatic
    fun startPurchaseFlow(request: Any, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo) {
        if (request is PurchaseWrapperRequest) {
            launchRequest(dataStoreManager, traceId, callback, RepeatPurchaseLoader(dataStoreManager, request, traceId, null))
            return
        }
        if (request is ActionPurchaseRequest) {
            launchRequest(dataStoreManager, traceId, callback, ActionPurchaseLoader(request, traceId, null))
            return
        }
        callback.onError(AppException(UnsupportedOperationException("Kjøp fra billettvisningen er ikke tilgjengelig ennå"), null, traceId, false))
    }
}

