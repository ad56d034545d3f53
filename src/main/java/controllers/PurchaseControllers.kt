/*
 * Controllers for the confirm-purchase screen. One wraps the shared error dialogs, one shows and
 * hides the password dialog, and an alias names the payment result handler. Both classes extend
 * FragmentController, so they work on the fragment they were built with. The error controller
 * passes activity results on to its ErrorDialogController.
 */
package controllers

import android.content.Intent
import androidx.fragment.app.Fragment
import app.dialog.PasswordDialogFragment
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.FragmentController
import app.fragment.controller.OfflineSnackbarController
import app.ticket2.TextAndMessage
import app.upgrade.AppStatusHolder
import common.AuthRequest
import common.DialogAction
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.restful.TraceId

/**
 * The confirm-purchase screen's dialog controller: the screen's error dialogs (ErrorDialogController,
 * [errors]) under the calls the screen makes, with a dialog's result code going back to the screen.
 */
class PurchaseDialogController(fragment: Fragment, dataStoreManager: AppStatusHolder, traceId: TraceId) : FragmentController(fragment) {
    @JvmField
    val errors = ErrorDialogController(fragment, dataStoreManager, traceId)

    /**
     * Forwarding here is what lets the error dialogs' results reach ErrorDialogController.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        errors.handleActivityResult(requestCode, resultCode, data)

    /** Shows [e]; closing the dialog answers [rc] (with RELOAD the screen reloads its data on it). */
    fun showError(e: AppException, rc: Int = 0, doAction: DialogAction = DialogAction.CLOSE) = errors.showError(e, rc)

    /** The backend's price differed from the shown one: the new price is loaded and the error shown. */
    fun showPriceIncorrect(e: AppException) = errors.showError(e, 0)

    fun showPasswordBlocked() = errors.showPasswordBlockedDialog()
}

/** Asks for the user's password for a purchase (the password dialog, answering request 3004 with "p"). */
class AuthController(fragment: Fragment) : FragmentController(fragment) {

    fun show(request: AuthRequest) {
        // Without a parent fragment manager there is nothing to show the dialog on, so the call is
        // dropped.
        val manager = parentManager ?: return
        // A dialog already on screen is kept, so repeated calls never stack a second password
        // prompt.
        if (PasswordDialogFragment.findDialog(manager) != null) return
        // The request's purchase and action texts become the dialog's TextAndMessage.
        PasswordDialogFragment.newPasswordDialog(TextAndMessage(request.purchaseTxt, request.actionTxt), true)
            .showForResult(fragment, 3004)
    }

    fun hide() {
        // As in show, nothing happens without a parent manager. dismissAllowingStateLoss lets the
        // dialog close even after the fragment's state has been saved, where a plain dismiss would
        // throw.
        val manager = parentManager ?: return
        PasswordDialogFragment.findDialog(manager)?.dismissAllowingStateLoss()
    }
}

/**
 * The payment side of the confirm-purchase screen: the controller that registers a picked method of
 * payment and reports the saved reference back (4073).
 */
typealias PaymentController = app.fragment.controller.PaymentResultHandler
