package no.calvadex.mobile.activity.fragment

import android.content.Context
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.ticket2.FeatureFlags
import loading.FragmentRequest
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException

/**
 * The pickup-code summary request of an [EnterPickupCodeFragment] (kind 0 of the R8-merged
 * FragmentCallback2, moved here with its constructor and case bodies; Kotlin, as the fragment's
 * members it calls are internal): a found code goes on to the download; a server answer the
 * fragment handles is swallowed, everything else gets the default handling.
 */
class PickupCodeSummaryRequest(
    context: Context,
    enterPickupCodeFragment: EnterPickupCodeFragment,
    errorDialogController: ErrorDialogController,
    offlineSnackbarController: OfflineSnackbarController,
    featureFlags: FeatureFlags
) : FragmentRequest(
    context, enterPickupCodeFragment, errorDialogController, offlineSnackbarController,
    0, null, null, featureFlags, 112
) {
    @JvmField
    val target: EnterPickupCodeFragment = enterPickupCodeFragment

    override fun onError(e: AppException) {
        // Only a ServerException whose response code the fragment handles is swallowed;
        // everything else goes to default handling.
        if (e !is ServerException || !target.handleGetPickupCodeDetailsResponseCode(e.messageCode)) {
            super.onError(e)
        }
    }

    override fun onSuccess(data: Any?) {
        // The payload is the code's summary (the hub casts it to app.pickup.PickupCode); only its presence counts.
        checkNotNull(data) { "data" }
        target.downloadAndShowTicket()
    }
}
