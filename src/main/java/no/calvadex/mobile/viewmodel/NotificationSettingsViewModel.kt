package no.calvadex.mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import notifications.loadPaymentNotificationOptions
import notifications.loadTicketNotificationOptions
import app.loading.LocalRequest
import app.viewmodel.NotificationOptionsFilter
import app.viewmodel.ViewModelCallback
import app.login.PaymentNotificationSettingsSaver
import app.login.TicketNotificationSettingsSaver
import app.model.json.NotificationOption
import coroutine.launchWithStore
import no.calvadex.mobile.activity.fragment.FragmentUpdateTask

/**
 * View model for Notifications Preferences Screen
 */
class NotificationSettingsViewModel(private val dataStoreManager: AppStatusHolder) : ViewModel() {

    val notificationsLiveData: MutableLiveData<List<Any>> = MutableLiveData()

    val settingsLiveData: MutableLiveData<List<Any>> = MutableLiveData()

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
                    // The same LiveData object is delivered on both the cached and loaded paths,
                    // so observers can keep one reference.
                    whenPosted(result as LiveData<List<Any>>) {
                        notificationsLiveData.value = it
                        request.deliver(notificationsLiveData)
                    }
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
                    whenPosted(result as LiveData<List<Any>>) {
                        settingsLiveData.value = it
                        // Setting value requires this callback to run on the main thread.
                        request.deliver(settingsLiveData)
                    }
                },
                request.owner
            )
        )
    }

    /**
     * Sends the ticket options (the whole list, one changed); once the PUT is done they are posted
     * as the held list and [request] gets Unit.
     */
    fun saveSettings(traceId: TraceId, settings: List<NotificationOption>, request: FragmentUpdateTask) {
        launchWithStore(dataStoreManager, traceId, ViewModelCallback(request, { result ->
            NotificationOptionsFilter(this, settings, request, 0).invoke(result as Unit)
        }, request.owner), TicketNotificationSettingsSaver(settings, null, dataStoreManager, traceId))
    }

    /** Sends the payment card option; once the PUT is done it is posted as the held list and [request] gets Unit. */
    fun saveNotifications(traceId: TraceId, options: List<NotificationOption>, request: FragmentUpdateTask) {
        launchWithStore(dataStoreManager, traceId, ViewModelCallback(request, { result ->
            NotificationOptionsFilter(this, options, request, 1).invoke(result as Unit)
        }, request.owner), PaymentNotificationSettingsSaver(options, null, dataStoreManager, traceId))
    }

    /**
     * The loaders post their sorted list from the IO thread, so it may not have reached [loaded]
     * when their result comes back; [use] gets it once it has, on the main thread.
     */
    private fun whenPosted(loaded: LiveData<List<Any>>, use: (List<Any>) -> Unit) {
        loaded.observeForever(object : Observer<List<Any>> {
            override fun onChanged(value: List<Any>) {
                loaded.removeObserver(this)
                use(value)
            }
        })
    }

    /** The settings row's load of the payment card options (= [loadNotifications]). */
    fun loadPaymentRefSettings(traceId: TraceId, useCache: Boolean, request: LocalRequest) = loadNotifications(traceId, useCache, request)

    /** The settings row's load of the ticket options (= [loadSettings]). */
    fun loadTicketSettings(traceId: TraceId, useCache: Boolean, request: LocalRequest) = loadSettings(traceId, useCache, request)
}
