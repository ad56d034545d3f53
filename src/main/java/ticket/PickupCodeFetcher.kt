package ticket

import android.content.Context
import app.pickup.PickupCodeJson
import app.remote.GetRequest
import app.remote.ResponseParser
import app.upgrade.AppStatusHolder

/** Reads a pickup code's details from the backend before it is confirmed. */
object PickupCodeFetcher {
    /** GET v2/pickupCode/{pickupCode}: the code's product, travellers and area (PickupCodeJson). */
    @JvmStatic
    fun fetch(dataStoreManager: AppStatusHolder, context: Context, pickupCode: String): PickupCodeJson =
        TraceIdFactory.executeAndParse(
            GetRequest(dataStoreManager, context, "v2/pickupCode/$pickupCode", ArrayList<Any>(), null, TraceIdFactory.newTraceId(), null, 16 or 64),
            ResponseParser.PICKUP_CODE_JSON_PARSER
        ) as PickupCodeJson
}
