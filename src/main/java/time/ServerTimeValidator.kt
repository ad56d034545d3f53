package time

import android.content.Context
import app.loading.BackupInfo
import app.payment2.TicketService
import app.payment2.loadPhoneNumber
import app.upgrade.AppStatusHolder
import models.ClockProblem
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.restful.TraceId
import no.fylkestrafikk.tromsbillett.R

/**
 * Checks the phone's time against the ticket server: every request carries the client time, and the
 * server answers WRONG_CLIENT_TIME when it is off. A light request (the profile) is made; its answer
 * gives [callback] either success (Unit) or a ClockProblem to warn about.
 */
object ServerTimeValidator {
    @JvmStatic
    fun validate(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo) {
        TicketService.loadPhoneNumber(dataStoreManager, traceId, object : BackupInfo(callback.context) {
            override fun onSuccess(data: Any?) = callback.onSuccess(Unit)
            override fun onError(e: AppException) = if (isWrongTime(e)) callback.onSuccess(problem(context)) else callback.onError(e)
            override fun onNetworkMissing() = callback.onNetworkMissing()
            override fun onServerError(e: ServerException) = if (isWrongTime(e)) callback.onSuccess(problem(context)) else callback.onServerError(e)
        })
    }

    private fun isWrongTime(e: AppException): Boolean = (e as? ServerException)?.code == "WRONG_CLIENT_TIME"

    private fun problem(context: Context): ClockProblem =
        ClockProblem(context.getString(R.string.clock_warning_title), context.getString(R.string.clock_warning_message))
}
