package no.calvadex.mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.UpdateMode
import app.loading.BackupInfo
import app.model.TicketWrapper2
import app.payment2.TicketService
import app.requests.launchRequest
import app.pickup2.PickupCodeListCoroutine
import app.pickup2.PickupCodeLookupCoroutine
import app.viewmodel.ViewModelCallback
import app.ticket.query.PurchaseFilter
import app.ticket.query.PurchaseQuery
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.activity.fragment.PickupCodeObserver
import no.calvadex.mobile.restful.TraceId

/**
 * A view model for the View Pick up code view.
 */
class ViewPickupCodeViewModel(private val dataStoreManager: AppStatusHolder) : ViewModel() {

    /**
     * Starts as null, so any reader must handle the not-yet-loaded case.
     */
    @JvmField var pickupCodeLiveData: LiveData<List<Any>>? = null

    /**
     * Reads the stored pickup code [pickupCodeRef] (the pickup_codes table through the ticket
     * store) and hands it to [observer] on its screen's view lifecycle; [isNodeIdSet] is the
     * screen's flag for a re-observe after a change.
     */
    fun observePickupCode(traceId: TraceId, observer: PickupCodeObserver, isNodeIdSet: Boolean, pickupCodeRef: String) {
        // ViewModelCallback (kind 2) keeps the live data here and hands it to the observer.
        launchRequest(dataStoreManager, traceId, ViewModelCallback(this, observer, observer.context),
            PickupCodeListCoroutine(pickupCodeRef, null, dataStoreManager, traceId))
    }

    /**
     * Looks the pickup code [pickupCodeRef] up again (PickupCodeLookupCoroutine) and gives [callback]
     * the one code it finds.
     */
    fun refreshPickupCode(traceId: TraceId, callback: BackupInfo, pickupCodeRef: String) {
        launchRequest(dataStoreManager, traceId, callback) { context, continuation ->
            (PickupCodeLookupCoroutine(pickupCodeRef, null, dataStoreManager, traceId).invoke(context, continuation) as List<*>).first()
        }
    }

    /** The stored pickup codes with reference [pickupCodeRef] (one, or none when unknown). */
    class LoadStoredPickupCode(
        private val pickupCodeRef: String,
        private val dataStoreManager: AppStatusHolder,
        private val traceId: TraceId
    ) : (Any?, Any?) -> List<Any> {
        override fun invoke(context: Any?, continuation: Any?): List<Any> {
            val query = PurchaseQuery()
            query.customerFilter = PurchaseFilter.PICKUP_CODES
            return TicketService.loadPurchases(dataStoreManager, context as android.content.Context, traceId, query, UpdateMode.WITH_FALLBACK)
                .filter { it is TicketWrapper2 && it.raw.pickupCodeRef == pickupCodeRef }
        }
    }

    companion object {
        private val TAG = ViewPickupCodeViewModel::class.java.name
    }

}
