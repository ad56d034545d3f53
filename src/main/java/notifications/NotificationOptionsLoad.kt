/*
 * Starts the two notification-settings loads as coroutine jobs on the data store, each pairing the
 * shared launcher with its own loader. The returned Job lets a caller cancel the load.
 */
package notifications

import app.loading.BackupInfo
import app.login.PaymentNotificationOptionsLoader
import app.login.TicketNotificationOptionsLoader
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/**
 * The notification settings' loads: the options of instance/notificationSettings/tickets and
 * /paymentCards through the cache table; [callback] gets a live data holding them sorted.
 */
fun loadTicketNotificationOptions(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    launchWithStore(dataStoreManager, traceId, callback, TicketNotificationOptionsLoader(dataStoreManager, traceId, null))

/**
 * Same as the ticket load but with the payment-card loader; both pass null as the loader's third
 * argument.
 */
fun loadPaymentNotificationOptions(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    launchWithStore(dataStoreManager, traceId, callback, PaymentNotificationOptionsLoader(dataStoreManager, traceId, null))
