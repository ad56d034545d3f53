package no.calvadex.mobile.feature.phoneNumber.countryCode

import android.content.Context
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.loading.BundleProgressRequest
import ui.isFragmentReady

/**
 * The PickPhoneCountryCodeFragment kind (6) of the FragmentDataCallback hub, moved out (whoever
 * brings the hub in deletes kind 6 there): the country codes' load (request 4038) ends with Unit;
 * the loader has already put the list in the view model.
 */
class CountryCodesLoadedCallback(
    context: Context,
    fragment: PickPhoneCountryCodeFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
) : BundleProgressRequest(context, fragment, errorDialogController, offlinePageController, 4038) {
    val target = fragment

    override fun onSuccess(data: Any?) {
        data as Unit
        isFragmentReady(target)
    }
}
