package no.calvadex.mobile.activity.fragment

import android.content.Context
import androidx.lifecycle.LiveData
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.loading.BundleProgressRequest
import notifications.NotificationSettingsUpdater

/**
 * The notification-settings screens' load request: FragmentDataCallback's kinds 2 (payment card
 * expiry, request code 4089) and 4 (tickets, 4091), moved out of that hub (constructors, onData and
 * observeLiveData verbatim). The view model delivers its options LiveData, which is observed for the
 * fragment's view lifecycle.
 */
class NotificationSettingsRequest : BundleProgressRequest {
  val kind: Int
  val target: Any

  constructor(
    context: Context,
    fragment: PaymentNotificationSettingsFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, fragment, errorDialogController, offlinePageController, 4089) {
    kind = 2
    target = fragment
  }

  constructor(
    context: Context,
    fragment: TicketNotificationSettingsFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, fragment, errorDialogController, offlinePageController, 4091) {
    kind = 4
    target = fragment
  }

  override fun onSuccess(data: Any?) {
    onData(data!!)
  }

  fun onData(data: Any) {
    when (kind) {
      // Kinds 2 and 4 receive a LiveData and observe it instead of consuming a value directly.
      2 -> observeLiveData(data as LiveData<*>)
      4 -> observeLiveData(data as LiveData<*>)
    }
  }

  /**
   * Observers are bound to the fragment's view lifecycle, so they stop when its view is destroyed.
   */
  fun observeLiveData(
    data: LiveData<*>
  ) {
    when (kind) {
      2 -> {
        val fragment = target as PaymentNotificationSettingsFragment
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val updater = NotificationSettingsUpdater(fragment, 18)
        data.observe(viewLifecycleOwner, ObserverAdapter(2, updater))
      }
      else -> {
        val fragment = target as TicketNotificationSettingsFragment
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val updater = NotificationSettingsUpdater(fragment, 21)
        data.observe(viewLifecycleOwner, ObserverAdapter(5, updater))
      }
    }
  }
}
