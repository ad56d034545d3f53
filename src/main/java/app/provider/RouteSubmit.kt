/*
 * Builds a price request from a route search, posts it inside launchWithStore's coroutine and
 * turns the JSON array it gets back into a TicketOrder. The request carries either a zone pair or
 * a zone count, never both. The answer's largest product zone count becomes the RouteAlternative's
 * first argument, and its entries become the order's traveller list through the product lookup.
 */
package app.provider

import android.content.Context
import app.callbacks.DispatchLambda
import app.json.mapJsonObjects
import app.loading.BackupInfo
import app.payment2.TicketService
import app.cache.UpdateMode
import app.products.model.FilterState
import app.purchase.DistanceProfile
import app.purchase.RouteAlternative
import app.purchase.TicketOrder
import app.remote.PostRequest
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import coroutine.suspendBody
import journey.query.DistanceRequest
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId
import org.json.JSONArray
import org.json.JSONObject
import ticket.TraceIdFactory

/**
 * Sends the route card's route to the backend (POST v2/prices with its first and last zone, or
 * the zone count) and hands [callback] the ticket order for it: the number of zones the backend
 * counts between the two ends (the order's ticket index; the backend suggests no product, so its count is null),
 * and its travellers: one item per owner entry of the answer (DispatchLambda kind 6, its products by
 * ProgressCallback kind 0).
 */
fun TicketService.Companion.submit(request: DistanceRequest, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    launchWithStore(dataStoreManager, traceId, callback, suspendBody { context: Context ->
        val json = JSONObject()
        // Either end may be missing; a null start zone switches the request to the zone-count form
        // below.
        val from = request.fromLocation?.getPlace()?.zone?.zoneId
        // The end zone comes from viaLocation when that is set, otherwise from the destination's
        // place.
        val to = (request.viaLocation ?: request.toLocation?.getPlace())?.zone?.zoneId
        if (from != null) {
            json.put("fromZoneId", from)
            // Without an end zone the start zone is sent twice, so this form always has both keys.
            json.put("toZoneId", to ?: from)
        } else {
            // Only a null list falls back to 1; an empty list sends 0.
            json.put("nrOfZones", request.ticketAreas?.size ?: 1)
        }
        val answer = TraceIdFactory.send(PostRequest(dataStoreManager, context, "v2/prices", json, TraceIdFactory.create(), traceId, 0))
        val owners = JSONArray(answer)
        // Keeps the largest nrOfZones over all products of all entries; entries without a products
        // array are skipped and a product without the key counts as 0. Example: products with 2
        // and 3 zones give 3, and an empty answer gives 0.
        var zones = 0
        for (i in 0 until owners.length()) {
            val products = owners.getJSONObject(i).optJSONArray("products") ?: continue
            for (j in 0 until products.length()) zones = maxOf(zones, products.getJSONObject(j).optInt("nrOfZones"))
        }
        val ticket = RouteAlternative(zones, "", "", request.fromLocation, request.toLocation, request.toLocation?.getPlace(), false)
        val lookup = TicketService.lookupProducts(dataStoreManager, context, traceId, FilterState(), UpdateMode.NORMAL_UPDATED)
        // The mapped list is copied into an ArrayList of the order's own.
        @Suppress("UNCHECKED_CAST")
        TicketOrder(request, null, ticket, ArrayList(owners.mapJsonObjects(DispatchLambda(lookup, 6)) as List<DistanceProfile>))
    })
