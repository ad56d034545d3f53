/*
 * Hands its arguments unchanged to PurchaseRefresher.refreshPurchases and returns that call's Job,
 * which the caller can cancel or join.
 */
package sync

import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId
import purchase.PurchaseRefresher

/**
 * The ticket refresh the settings' sticky-notification switch runs after writing its preference
 * (the same call as the renew page's: the stored tickets are fetched again, and the sticky
 * notification is redrawn from them).
 */
object CreationExtrasLambda {
    @JvmStatic
    fun execute(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
        PurchaseRefresher.refreshPurchases(dataStoreManager, traceId, callback)
}
