package app.fragment.controller

import android.content.Context
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.MessageException
import kotlinx.coroutines.launch

private suspend fun ErrorDialogController.reportError(context: Context, exception: AppException) {
    // The cast throws unless the exception is a message exception; its code marks an upgrade as
    // required under this trace id.
    dataStoreManager.upgradeNoteStore.setUpgradeRequired(context, (exception as MessageException).messageCode, traceId)
}

/**
 * The background report of an error that needs an upgrade (VERSION_NOT_SUPPORTED): records the
 * upgrade note under the controller's trace id while the upgrade dialog is shown.
 */
class ReportErrorCoroutine(
    private val controller: ErrorDialogController,
    private val context: Context,
    private val exception: AppException,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) {
    fun launch(): kotlinx.coroutines.Job =
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            controller.reportError(context, exception)
        }
}
