package no.calvadex.mobile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import notifications.loadPaymentNotificationOptions
import notifications.loadTicketNotificationOptions
import notifications.savePaymentNotificationOptions
import notifications.saveTicketNotificationOptions
import app.loading.LocalRequest
import app.viewmodel.ViewModelCallback

/**
 * View model for Notifications Preferences Screen
 */
class NotificationSettingsViewModel(private val dataStoreManager: AppStatusHolder) : ViewModel() {

    private val notificationsLiveData: MutableLiveData<List<Any>> = MutableLiveData()

    private val settingsLiveData: MutableLiveData<List<Any>> = MutableLiveData()

    fun loadNotifications(
        traceId: TraceId,
        useCache: Boolean,
        request: LocalRequest
    ) {
        val data = notificationsLiveData.value

        // The cache is used only when asked and when it holds at least one item; an empty list
        // always triggers a reload.
        if (!data.isNullOrEmpty() && useCache) {
            // No need to update
            request.deliver(notificationsLiveData)
            return
        }

        loadPaymentNotificationOptions(
            dataStoreManager,
            traceId,
            ViewModelCallback(
                request,
                { result ->
                    notificationsLiveData.value = result as List<Any>
                    // The same LiveData object is delivered on both the cached and loaded paths,
                    // so observers can keep one reference.
                    request.deliver(notificationsLiveData)
                },
                request.owner
            )
        )
    }

    fun loadSettings(
        traceId: TraceId,
        useCache: Boolean,
        request: LocalRequest
    ) {
        val data = settingsLiveData.value

        // Same cache rule as loadNotifications, applied to the ticket options.
        if (!data.isNullOrEmpty() && useCache) {
            // No need to update
            request.deliver(settingsLiveData)
            return
        }

        loadTicketNotificationOptions(
            dataStoreManager,
            traceId,
            ViewModelCallback(
                request,
                { result ->
                    settingsLiveData.value = result as List<Any>
                    // Setting value requires this callback to run on the main thread.
                    request.deliver(settingsLiveData)
                },
                request.owner
            )
        )
    }

    /**
     * Sends the ticket options (the whole list, one changed); once the PUT is done they are the held
     * list and [request] gets Unit.
     */
    fun saveSettings(traceId: TraceId, settings: List<Any>, request: LocalRequest) {
        saveTicketNotificationOptions(dataStoreManager, traceId, settings, ViewModelCallback(request, { result ->
            settingsLiveData.value = settings
            request.onSuccess(result)
        }, request.owner))
    }

    /** Sends the payment card option; once the PUT is done it is the held list and [request] gets Unit. */
    fun saveNotifications(traceId: TraceId, options: List<Any>, request: LocalRequest) {
        savePaymentNotificationOptions(dataStoreManager, traceId, options, ViewModelCallback(request, { result ->
            notificationsLiveData.value = options
            request.onSuccess(result)
        }, request.owner))
    }

    /** The settings row's load of the payment card options (= [loadNotifications]). */
    fun loadPaymentRefSettings(traceId: TraceId, useCache: Boolean, request: LocalRequest) = loadNotifications(traceId, useCache, request)

    /** The settings row's load of the ticket options (= [loadSettings]). */
    fun loadTicketSettings(traceId: TraceId, useCache: Boolean, request: LocalRequest) = loadSettings(traceId, useCache, request)
}
