package tickets

import android.content.Context
import app.model.TicketWrapper2
import app.pickup.PickupStatus
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import pickup.PickupCodeOption

/** Cancels a pickup code on the backend and marks it cancelled here (app.pickup2.CancelPickupCodeCoroutine). */
typealias CancelPickupCodeTask = app.pickup2.CancelPickupCodeCoroutine

/**
 * The actions a pickup code's card offers (run with launchRequest; the result is the option list):
 * share and cancel while the code waits to be picked up (created), buy again while its product is
 * purchasable.
 */
class LoadPickupCodeButtonsTask(
    private val pickupCode: TicketWrapper2,
    private val dataStoreManager: AppStatusHolder,
    private val traceId: TraceId,
    private val unused: Any?
) : (Any?, Any?) -> Any? {
    override fun invoke(context: Any?, continuation: Any?): Any? {
        context as Context
        val options = ArrayList<PickupCodeOption>()
        if (pickupCode.displayStatus() == PickupStatus.CREATED) {
            options.add(PickupCodeOption.SHARE)
            options.add(PickupCodeOption.CANCEL)
        }
        if (pickupCode.product.isPurchasable) options.add(PickupCodeOption.REPEAT_PURCHASE)
        return options
    }
}

/** Buy the pickup code's ticket again, started from [source]. */
class RepeatPurchaseRequest(@JvmField val pickupCode: TicketWrapper2, @JvmField val source: PurchaseSource)
