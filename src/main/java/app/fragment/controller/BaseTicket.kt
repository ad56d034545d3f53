/*
 * Writes the upgrade note on the IO dispatcher in a new scope that belongs to no lifecycle, so the
 * returned Job is the only handle for cancelling it. Only a MessageException carries a message
 * code; any other AppException launches a job that does nothing.
 */
package app.fragment.controller

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.MessageException

/**
 * The background report of an error that needs an upgrade (VERSION_NOT_SUPPORTED) shown in a
 * status view: records the upgrade note under the presenter's trace id (as ReportErrorCoroutine
 * does for the dialog controller).
 */
class BaseTicket(
    private val presenter: ErrorDialogPresenter,
    private val context: Context,
    private val exception: AppException,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) {
    fun launch(): Job = CoroutineScope(Dispatchers.IO).launch {
        (exception as? MessageException)?.let {
            // The note is stored with the exception's message code and the presenter's trace id.
            presenter.dataStore.upgradeNoteStore.setUpgradeRequired(context, it.messageCode, presenter.traceId)
        }
    }
}
