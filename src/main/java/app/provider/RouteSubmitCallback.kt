package app.provider

import android.content.Context
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.loading.BackupInfo
import app.purchase.TicketOrder
import journey.query.DistanceRequest
import journey.query.JourneySearchState
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException

/**
 * The answer to the route card's submitted route: the ticket order found for it becomes the
 * route's selection and the card redraws (its update callback then tells the machine).
 */
class RouteSubmitCallback(
    private val card: RouteCardView,
    private val route: JourneySearchState,
    private val request: DistanceRequest,
    context: Context,
    private val fragment: FragmentControllerBase,
    private val dialogController: ErrorDialogController,
    private val offlineSnackbarController: OfflineSnackbarController,
) : BackupInfo(context) {
    override fun onSuccess(data: Any?) {
        route.applySelection(data as TicketOrder?)
        if (fragment.isAdded) card.updateView()
    }

    override fun onFailure(e: AppException) {
        dialogController.showError(e, 0)
    }

    override fun onServerError(e: ServerException) {
        dialogController.showError(e, 0)
    }

    override fun onUnavailable() {
        dialogController.showOfflineDialog()
    }
}
