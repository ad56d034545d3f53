/*
 * Adapts purchase queries and ticket loading for the widget. The setters change the query in place
 * and return it, so calls can be chained. loadPurchases starts FavoriteActions.fetchTickets and
 * folds its four outcome callbacks into one callback, which gets a list of failures, or null on
 * success. It returns the Job that fetchTickets gives back.
 */
package no.calvadex.mobile.receiver

import app.cache.UpdateMode
import app.loading.BackupInfo
import app.model.status.TicketStatus
import app.payment2.FavoriteActions
import app.ticket.query.PurchaseFilter
import app.ticket.query.PurchaseQuery
import app.upgrade.AppStatusHolder
import kotlinx.coroutines.Job
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.NetworkUnavailableException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.restful.TraceId

/** The query's builder-style setters as the widget calls them. */
internal fun PurchaseQuery.setCustomerFilter(filter: PurchaseFilter): PurchaseQuery = apply { customerFilter = filter }

/**
 * The spread copies the varargs into a fresh array, so later changes to the caller's array do not
 * reach the query. With no arguments the query gets an empty array.
 */
internal fun PurchaseQuery.setExcludedModes(vararg modes: TicketStatus): PurchaseQuery = apply { excludedModes = arrayOf(*modes) }

internal fun PurchaseQuery.setIncludeCancelled(include: Boolean): PurchaseQuery = apply { includeCancelled = include }

/**
 * Loads the purchases of [query] once (updating the stored tickets as [mode] allows) and gives
 * [callback] the failures, or null when the load succeeded.
 */
internal fun FavoriteActions.Companion.loadPurchases(
    query: PurchaseQuery,
    mode: UpdateMode,
    dataStoreManager: AppStatusHolder,
    traceId: TraceId,
    callback: (List<AppException>?) -> Unit
): Job {
    val context = app.util.AppGlobals.appContext
    return FavoriteActions.fetchTickets(query, mode, dataStoreManager, traceId, object : BackupInfo(context) {
        override fun onSuccess(data: Any?) = callback(null)
        override fun onError(e: AppException) = callback(listOf(e))
        // A missing network arrives without an exception of its own, so one is built here and
        // tagged with the request's traceId.
        override fun onNetworkMissing() = callback(listOf(AppException(NetworkUnavailableException(), false, traceId)))
        override fun onServerError(e: ServerException) = callback(listOf(e))
    })
}
