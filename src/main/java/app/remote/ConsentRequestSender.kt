/*
 * Builds one request object for a profile, chosen by kind, and hands it to
 * ContinuationListener.traceIdFactory.dispatch. Only the first invoke argument is used, as the
 * callback of the built request. The same traceId given to the constructor is attached to every
 * request.
 */
package app.remote

import android.content.Context
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import org.json.JSONObject

class ConsentRequestSender(
    private val client: AppStatusHolder,
    private val context: Context,
    private val profileId: String,
    private val traceId: TraceId,
    private val kind: Int
) : (TraceId, TraceId) -> Unit {
    override fun invoke(spanId: TraceId, ignored: TraceId) {
        // Kinds 0 and 3 build identical PurchaseSource requests. Kind 1 builds a MyPlaceItem from
        // profileId alone. Any value other than 0 to 3 builds a MyPlaceItem with profileId and an
        // empty JSONObject.
        when (kind) {
            0 -> ContinuationListener.traceIdFactory.dispatch(
                PurchaseSource(client, context, profileId, callback = spanId, traceId = traceId)
            )
            1 -> ContinuationListener.traceIdFactory.dispatch(
                MyPlaceItem(client, context, profileId, callback = spanId, traceId = traceId)
            )
            // The delete path is built by putting profileId after "v2/profile/consent/".
            2 -> ContinuationListener.traceIdFactory.dispatch(
                DeleteRequest(
                    client,
                    context,
                    "v2/profile/consent/$profileId",
                    spanId,
                    traceId
                )
            )
            3 -> ContinuationListener.traceIdFactory.dispatch(
                PurchaseSource(client, context, profileId, callback = spanId, traceId = traceId)
            )
            else -> ContinuationListener.traceIdFactory.dispatch(
                MyPlaceItem(
                    client,
                    context,
                    profileId,
                    JSONObject(),
                    spanId,
                    traceId
                )
            )

        }
    }
}
