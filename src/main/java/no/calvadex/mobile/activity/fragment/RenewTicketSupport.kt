package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.loading.BackupInfo
import app.loading.FragmentLocalRequest
import app.model.TicketWrapper
import app.payment2.FavoriteActions
import app.pickup2.PurchaseWrapperRequest
import app.upgrade.AppStatusHolder
import helpers.FragmentHelper
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.restful.TraceId

/** The ticket screen's intent for [ticket] (the renew page's name for ViewTicketIntents.createViewTicketIntent). */
fun ViewTicketFragment.Companion.createViewTicketIntent(context: Context, ticket: TicketWrapper, scrollTo: Boolean, serviceException: Exception?): Intent =
    ViewTicketIntents.createViewTicketIntent(context, ticket, scrollTo, serviceException)

/** The renew page's intent for the ticket [ticketId] (RenewTicketIntents; FCM RENEW_TICKET, sticky action 2). */
fun RenewTicketFragment.Companion.createIntent(ticketId: Long, context: Context): Intent =
    RenewTicketIntents.createIntent(ticketId, context)

/** An error dialog whose close answers [resultCode] (FragmentCallback's name for showError). */
fun ErrorDialogController.showErrorDialog(error: AppException, resultCode: Int) = showError(error, resultCode)

/**
 * Starts a repeat purchase of a ticket: loads its purchase details for [callback]. That load and the
 * confirm screen it opens are the buying chain (NewPurchaseDetails, ConfirmPurchaseIntents, p8), not
 * in the build yet: until then the step fails with the error FragmentHelper.startPurchaseFlow gives.
 */
fun FavoriteActions.Companion.runPurchase(request: PurchaseWrapperRequest, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo) =
    FragmentHelper.startPurchaseFlow(request, dataStoreManager, traceId, callback)

/**
 * Stand-in for RenewTicketRequestCallback (listed: it opens ConfirmPurchaseIntents with the
 * NewPurchaseDetails of the buying chain): same constructor; until the chain comes in the purchase
 * details never arrive, and errors show as the original's do.
 */
class RenewPurchaseRequest(
    context: Context,
    fragment: RenewTicketFragment,
    @JvmField val returnPackage: Bundle,
    @JvmField val ticketWrapper: TicketWrapper,
    @JvmField val activity: FragmentActivity,
    dialogController: ErrorDialogController,
    offlineSnackbarController: OfflineSnackbarController,
) : FragmentLocalRequest(context, fragment, dialogController, offlineSnackbarController) {
    override fun onSuccess(data: Any?) = Unit

    override fun onServerError(e: ServerException) = onError(e)
}
