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
 * Starts a repeat purchase of a ticket: loads its purchase details for [callback]
 * (FragmentHelper.startPurchaseFlow), which opens the confirm screen.
 */
fun FavoriteActions.Companion.runPurchase(request: PurchaseWrapperRequest, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo) =
    FragmentHelper.startPurchaseFlow(request, dataStoreManager, traceId, callback)

