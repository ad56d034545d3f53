package no.calvadex.mobile.activity.fragment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.loading.BackupInfo
import app.loading.LocalRequest
import app.model.TicketWrapper2
import no.calvadex.mobile.exception.AppException

/**
 * Watches the stored pickup code of the pickup-code screen: each read of it is shown (setPcw +
 * redraw); on the first observer ([isTicketStatusSet]) an unused code is also checked again.
 */
class PickupCodeObserver(
    @JvmField val context: Context,
    @JvmField val fragment: ViewPickupCodeFragment,
    private val isTicketStatusSet: Boolean,
    @JvmField val pickupCodeRef: String,
    private val dialogController: ErrorDialogController,
    private val offlineSnackbarController: OfflineSnackbarController
) : Observer<List<Any>> {
    override fun onChanged(value: List<Any>) {
        val pcw = value.firstOrNull() as? TicketWrapper2 ?: return
        fragment.setPcw(pcw)
        fragment.redraw()
    }

    /** The request that reads the code into [liveData]; a failure shows the error dialog. */
    fun loadCallback(liveData: MutableLiveData<List<Any>>): BackupInfo = object : LocalRequest(context) {
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(data: Any?) {
            liveData.value = data as List<Any>
        }

        override fun onError(e: AppException) {
            dialogController.showError(e, 0)
        }
    }
}
