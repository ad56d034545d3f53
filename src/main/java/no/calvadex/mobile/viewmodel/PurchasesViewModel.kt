/*
 * Caches the purchases LiveData together with the query it was loaded for. A repeated query gets
 * the same LiveData handed back. Any other query starts a new load whose PurchasesCallback
 * receives this view model, query and request.
 */
package no.calvadex.mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.cache.UpdateMode
import app.upgrade.AppStatusHolder
import logging.Logger
import no.calvadex.mobile.restful.TraceId
import app.payment2.FavoriteActions
import app.ticket.query.PurchaseQuery
import app.loading.LocalRequest
import app.viewmodel.PurchasesCallback

/**
 * A view model for purchases. It keeps the purchases LiveData and the query it was loaded for.
 */
class PurchasesViewModel(private val dataStoreManager: AppStatusHolder) : ViewModel() {
    /**
     * While this is null, every call starts a new load.
     */
    var purchasesLiveData: LiveData<Any>? = null
    var lastQuery: PurchaseQuery? = null

    companion object {
        private val TAG = PurchasesViewModel::class.java.name
    }

    fun loadPurchases(
        traceId: TraceId,
        query: PurchaseQuery,
        updateMode: UpdateMode,
        localRequest: LocalRequest,
        forceUpdate: Boolean,
    ) {
        val listData = purchasesLiveData


        // Ensure we return the same LiveData object
        if (listData != null) {
            val last1 = lastQuery
            // Reuse needs an existing LiveData, no forced update, and either no stored query or an
            // equal one. For example, a cached query for one filter followed by a request for
            // another filter falls through to a new load.
            if ((last1 == null || last1 == query) && !forceUpdate) {
                Logger.logTrace(TAG, "Returning existing LiveData", traceId = traceId)

                purchasesLiveData?.let { localRequest.deliver(it) }

                return
            }
        }

        Logger.d(TAG, "Looking up new LiveData forceUpdate=$forceUpdate")

        val cb = PurchasesCallback(
            this,
            query,
            localRequest,
            localRequest.owner
        )

        FavoriteActions.loadPurchases(
            query,
            updateMode,
            dataStoreManager,
            traceId,
            cb
        )
    }

}
