package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Context
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.loading.BundleFragmentRequest

/**
 * The new-password screen's request: a password set by the backend closes the screen with
 * RESULT_OK; errors show in the dialog, and offline shows the snackbar whose retry (request code
 * 4019) saves again.
 */
class PasswordUpdateCallback(
    context: Context,
    fragment: NewPasswordFragment,
    private val activity: Activity,
    dialogController: ErrorDialogController,
    offlineSnackbarController: OfflineSnackbarController,
) : BundleFragmentRequest(context, fragment, dialogController, offlineSnackbarController, null, 4019, null, 192) {

    override fun bindData(data: Any?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
