/*
 * Records an upgrade-required note with the exception's message code and the presenter's trace id.
 * The exception must be a MessageException.
 */
package app.fragment.controller

import android.content.Context
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.MessageException

private suspend fun ErrorDialogPresenter.sendError(context: Context, exception: AppException) {
    dataStore.upgradeNoteStore.setUpgradeRequired(context, (exception as MessageException).messageCode, traceId)
}
