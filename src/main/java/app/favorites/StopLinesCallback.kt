package app.favorites

import android.content.Context
import android.os.Bundle
import app.cards.FavoriteStopsAdapter
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.loading.BundleProgressRequest
import app.model.RealtimeFavorite
import app.ticket2.FeatureFlags
import no.calvadex.mobile.activity.fragment.NewRealtimeFavoriteFragment
import no.fylkestrafikk.tromsbillett.R

/**
 * The lines of a stop (app.login.StopLinesFetch) for the new-favourite screen: they fill its list, with
 * the progress and errors on its page (request 4100, the stop kept in [bundle]). This is the
 * NewRealtimeFavoriteFragment kind of the FragmentDataCallback hub.
 */
class StopLinesCallback(
    context: Context,
    private val fragment: NewRealtimeFavoriteFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController,
    bundle: Bundle?,
) : BundleProgressRequest(context, fragment, errorDialogController, offlinePageController, 4100, bundle,
    R.string.dialog_loading_spinner, FeatureFlags.DIALOG_REQUEST_DEFAULT) {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: Any?) {
        (fragment.binding.list.adapter as? FavoriteStopsAdapter)?.setItems(data as List<RealtimeFavorite>)
    }
}
