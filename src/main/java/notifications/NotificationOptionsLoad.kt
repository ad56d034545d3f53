package notifications

import android.content.Context
import app.cache.CacheKey
import app.cache.StopUpdateType
import app.cache.UpdateMode
import app.loading.BackupInfo
import app.login.ApiHolder
import app.login.PaymentNotificationSettingsSaver
import app.login.TicketNotificationSettingsSaver
import app.model.json.NotificationOption
import app.model.json.ParsedArrayModel
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import coroutine.suspendBody
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/**
 * The notification settings of the settings screens (J29): the options come from the backend's
 * instance/notificationSettings/tickets|paymentCards through the cache table (parsed by
 * ParsedArrayModel), in id order; [callback] gets the list. A change is sent with the savers
 * (PUT of the same route), which drop the cached copy.
 */
fun loadTicketNotificationOptions(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    loadOptions(StopUpdateType.TICKET_NOTIFICATION_SETTINGS, dataStoreManager, traceId, callback)

fun loadPaymentNotificationOptions(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    loadOptions(StopUpdateType.PAYMENT_NOTIFICATION_SETTINGS, dataStoreManager, traceId, callback)

private fun loadOptions(type: StopUpdateType, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    launchWithStore(dataStoreManager, traceId, callback, suspendBody { context: Context ->
        val model = ApiHolder.apiClient.loadCached(dataStoreManager, context, traceId, CacheKey(type, UpdateMode.NORMAL_UPDATED, 0)) as ParsedArrayModel
        model.items.filterIsInstance<NotificationOption>().sortedBy { it.id }
    })

/** Sends every ticket option (id + selected) and reports Unit to [callback]. */
fun saveTicketNotificationOptions(dataStoreManager: AppStatusHolder, traceId: TraceId, options: List<*>, callback: BackupInfo): Job =
    launchWithStore(dataStoreManager, traceId, callback, TicketNotificationSettingsSaver(options, null, dataStoreManager, traceId))

/** Sends the payment card option's selection (in days) and reports Unit to [callback]. */
fun savePaymentNotificationOptions(dataStoreManager: AppStatusHolder, traceId: TraceId, options: List<*>, callback: BackupInfo): Job =
    launchWithStore(dataStoreManager, traceId, callback, PaymentNotificationSettingsSaver(options, null, dataStoreManager, traceId))
