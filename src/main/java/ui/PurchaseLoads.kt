/*
 * Every load except updatePrices goes through launchWithStore with a suspend body that receives a
 * Context; updatePrices goes through TicketService.submit instead. Each returns the Job, which the
 * caller can cancel. The two payment loads read the same loadPaymentRefs answer and keep its refs
 * or its filtered methods. startPurchase awaits getInstanceId before the limit load and discards
 * its result, so the instance is in place before the limit is asked for.
 */
package ui

import app.cache.CacheKey
import app.cache.UpdateMode
import android.content.Context
import app.loading.BackupInfo
import app.login.LoadPaymentLimitCoroutine
import app.login.ApiHolder
import app.payment2.TicketService
import app.provider.submit
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import coroutine.suspendBody
import datarequest.DataRequest
import journey.query.DistanceRequest
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId
import payment.PaymentFilter

/*
 * The confirm-purchase screen's loads; each hands its answer to the callback.
 */

/** This instance's saved payment references (v2/paymentReference, methods from v2/paymentMethods), read in [mode]. */
fun loadPaymentMethods(mode: UpdateMode, dm: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    launchWithStore(dm, traceId, callback, suspendBody { context ->
        TicketService.loadPaymentRefs(dm, context, traceId, mode).refs
    })

/** The offered methods of payment (v2/paymentMethods) that [filter] accepts. */
fun loadFilteredPaymentMethods(mode: UpdateMode, filter: PaymentFilter, dm: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    launchWithStore(dm, traceId, callback, suspendBody { context ->
        TicketService.loadPaymentRefs(dm, context, traceId, mode).methods.filter { filter.accepts(it, context) }
    })

/** Loads each of [dataList] anew from the backend into the cache (the callback gets Unit). */
fun loadData(dataList: List<DataRequest>, dm: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    launchWithStore(dm, traceId, callback, suspendBody { context ->
        for (request in dataList) {
            // Each request is forced to reload whatever is cached, one after another in list
            // order. An exception from one request stops the loop, so the later requests are not
            // loaded.
            ApiHolder.apiClient.loadCached(dm, context, traceId, CacheKey(request.type.updateType, UpdateMode.FORCE_UPDATE, request.ownerId))
        }
        // Unit is the body's result, so the callback learns only that every request finished; an
        // empty list finishes at once.
        Unit
    })

/** The route's prices (POST v2/prices): the callback gets the TicketOrder. */
fun updatePrices(request: DistanceRequest, dm: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    TicketService.submit(request, dm, traceId, callback)

/**
 * Before a purchase: this installation's instance at the backend (registered now if it is not yet),
 * which the order is made for, then its fare limit (v2/instance/paymentLimit): the callback gets the
 * PaymentLimit. (v2/appSettings is not read here: its cached form is the country codes list,
 * countries.CountryCodeCache, which a purchase does not use.)
 */
@Suppress("UNCHECKED_CAST")
fun startPurchase(dm: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    launchWithStore(dm, traceId, callback, suspendBody { context ->
        app.payment2.FavoriteActions.getInstanceId(context, dm, traceId)
        (LoadPaymentLimitCoroutine(dm, traceId, null) as suspend (Context) -> Any?)(context)
    })
