package no.calvadex.mobile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import notifications.loadPaymentNotificationOptions
import notifications.loadTicketNotificationOptions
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
                    notificationsLiveData.value = result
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
                    settingsLiveData.value = result
                    // Setting value requires this callback to run on the main thread.
                    request.deliver(settingsLiveData)
                },
                request.owner
            )
        )
    }
}
