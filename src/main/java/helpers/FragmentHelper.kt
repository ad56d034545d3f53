package helpers

import android.content.Context
import android.provider.Settings
import app.loading.BackupInfo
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
     * Starts a purchase step from a ticket (buy again, change zones, extra ticket): loads its
     * purchase details for [callback]. The purchase-details load is part of the buying chain (J10/J12,
     * NewPurchaseDetails), which is not in the build yet: until it is, the step fails with an error
     * the screen shows.
     */
    @JvmStatic
    fun startPurchaseFlow(request: Any, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo) {
        callback.onError(AppException(UnsupportedOperationException("Kjøp fra billettvisningen er ikke tilgjengelig ennå"), null, traceId, false))
    }
}

