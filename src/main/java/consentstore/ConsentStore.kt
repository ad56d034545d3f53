/*
 * A named entry point that forwards straight to TicketService.loadPhoneNumber and passes the
 * status holder, trace id and callback unchanged. The result arrives through the callback, not as
 * a return value.
 */
package consentstore

import app.loading.BackupInfo
import app.payment2.TicketService
import app.payment2.loadPhoneNumber
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId

/**
 * Loads the registered phone number and its consents (GET v2/profile) and hands the
 * consent.DataAndConsents to [callback].
 */
fun loadDataAndConsents(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo) {
    TicketService.loadPhoneNumber(dataStoreManager, traceId, callback)
}
