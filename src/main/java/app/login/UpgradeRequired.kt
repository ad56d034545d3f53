/*
 * Marks an app upgrade as required by passing the server exception's error message code and the
 * trace id to the holder's upgrade note store.
 */
package app.login

import android.content.Context
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.restful.TraceId

internal suspend fun AppStatusHolder.setUpgradeRequired(
    context: Context,
    server: ServerException,
    traceId: TraceId
) {
    upgradeNoteStore.setUpgradeRequired(context, server.errorMessageCode, traceId)
}
