package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.loading.FragmentCallback
import consent.DataAndConsents
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.view.module.ElementButton
import no.fylkestrafikk.tromsbillett.R

/**
 * Fills the settings screen's phone row from the profile read by TicketService.loadPhoneNumber:
 * the registered number, or a "no number" label. [progressView] is disabled while the request
 * runs; errors go to the dialog controller, a missing network to the offline snackbar, whose retry
 * comes back to SettingsFragment as request 4079 (the phone row is loaded again).
 */
class SettingsPhoneRegistrationCallback(
    context: Context,
    fragment: Fragment,
    private val phonePanel: ElementButton,
    private val dialogController: ErrorDialogController,
    private val offlineSnackbarController: OfflineSnackbarController,
    private val progressView: View,
) : FragmentCallback<DataAndConsents>(context, fragment) {

    override fun onRequestStarted() {
        progressView.isEnabled = false
    }

    override fun onRequestFinished() {
        progressView.isEnabled = true
    }

    override fun onSuccess(value: DataAndConsents) {
        val number = value.phoneNumber
        phonePanel.setSubLabel(
            number?.getFormatted(2) ?: context.getString(R.string.no_phone_number_registered)
        )
    }

    override fun onError(e: AppException) {
        super.onError(e)
        if (fragment.isAdded) dialogController.showError(e, REQUEST_CODE)
    }

    override fun onServerError(e: ServerException) {
        super.onServerError(e)
        if (fragment.isAdded) dialogController.showError(e, REQUEST_CODE)
    }

    override fun onNetworkMissing() {
        super.onNetworkMissing()
        if (fragment.isAdded) offlineSnackbarController.showSnackbar(REQUEST_CODE, null as android.os.Bundle?)?.show()
    }

    private companion object {
        const val REQUEST_CODE = 4079
    }
}
