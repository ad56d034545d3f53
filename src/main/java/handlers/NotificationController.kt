package handlers

import android.os.Bundle
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.FragmentController
import app.fragment.controller.OfflineSnackbarController
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.activity.fragment.BaseScreenFragment
import no.calvadex.mobile.restful.TraceId
import notifications.NotificationChannels

/**
 * Makes sure the app's notification channels exist when the settings screen opens, so the
 * notification rows can read each channel's state (blocked or not).
 */
class NotificationController(
    private val dataStoreManager: AppStatusHolder,
    private val screenFragment: BaseScreenFragment,
    private val dialogController: ErrorDialogController?,
    private val offlineSnackbar: OfflineSnackbarController?,
    private val traceId: TraceId,
) : FragmentController(screenFragment) {
    override fun handleCreate(savedInstanceState: Bundle?) {
        fragment.context?.let { NotificationChannels.create(it) }
    }
}
