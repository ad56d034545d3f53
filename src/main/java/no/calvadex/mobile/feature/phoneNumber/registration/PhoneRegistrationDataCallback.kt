package no.calvadex.mobile.feature.phoneNumber.registration

import android.content.Context
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.loading.BundleProgressRequest
import consent.DataAndConsents
import consent.state.ConsentViewModel

/**
 * The PhoneRegistrationFragment kind (7) of the FragmentDataCallback hub, moved out: the loaded
 * profile (request 4079) fills the consent view model, with the refresh indicator on around the
 * base loading handling.
 */
class PhoneRegistrationDataCallback(
    context: Context,
    fragment: PhoneRegistrationFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
) : BundleProgressRequest(context, fragment, errorDialogController, offlinePageController, 4079) {
    val target = fragment

    override fun onSuccess(data: Any?) {
        onData(data as DataAndConsents, target.phoneNumberViewModel)
    }

    override fun onRequestStarted() {
        target.isRefreshing = true
        super.onRequestStarted()
    }

    override fun onRequestFinished() {
        super.onRequestFinished()
        target.isRefreshing = false
    }

    private fun onData(offlineDetails: DataAndConsents, viewModel: ConsentViewModel) {
        viewModel.setDataAndConsents(offlineDetails)
    }
}
