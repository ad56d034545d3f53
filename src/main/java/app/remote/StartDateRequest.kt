/*
 * Formats the stored start date as an ISO-8601 instant and dispatches a MyPlaceItem carrying it,
 * with the first invoke argument as the callback and the second ignored.
 */
package app.remote

import android.content.Context
import app.ticket2.DateTimeUtils
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import org.json.JSONObject
import java.time.format.DateTimeFormatter

/**
 * Dispatches a request to [path] whose body carries the new start date as `newStartDate`.
 */
class StartDateRequest(
    private val startDate: Long,
    private val context: Context,
    private val path: String,
    private val client: AppStatusHolder,
    private val traceId: TraceId
) : (TraceId, TraceId) -> Unit {
    override fun invoke(spanId: TraceId, ignored: TraceId) {
        val data = JSONObject()

        // ISO_INSTANT prints the instant in UTC with a trailing Z, so converting to
        // DateTimeUtils.zone first does not change the text sent.
        val time = DateTimeUtils.toInstant(startDate).atZone(DateTimeUtils.zone)
            .format(DateTimeFormatter.ISO_INSTANT)

        data.put("newStartDate", time)
        ContinuationListener.traceIdFactory.dispatch(
            MyPlaceItem(
                client,
                context,
                path,
                data,
                callback = spanId,
                traceId = traceId
            )
        )
    }
}
