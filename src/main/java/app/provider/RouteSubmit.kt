package app.provider

import android.content.Context
import app.loading.BackupInfo
import app.payment2.TicketService
import app.cache.UpdateMode
import app.products.model.FilterState
import app.products.model.Price
import app.products.model.ProductLookup
import app.purchase.DistanceProfileProduct
import app.purchase.ListItem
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
 * counts between the two ends (the order's ticket index; the backend suggests no product, so its count is null).
 */
fun TicketService.Companion.submit(request: DistanceRequest, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    launchWithStore(dataStoreManager, traceId, callback, suspendBody { context: Context ->
        val json = JSONObject()
        val from = request.fromLocation?.getPlace()?.zone?.zoneId
        val to = (request.viaLocation ?: request.toLocation?.getPlace())?.zone?.zoneId
        if (from != null) {
            json.put("fromZoneId", from)
            json.put("toZoneId", to ?: from)
        } else {
            json.put("nrOfZones", request.ticketAreas?.size ?: 1)
        }
        val answer = TraceIdFactory.send(PostRequest(dataStoreManager, context, "v2/prices", json, TraceIdFactory.create(), traceId, 0))
        val owners = JSONArray(answer)
        var zones = 0
        for (i in 0 until owners.length()) {
            val products = owners.getJSONObject(i).optJSONArray("products") ?: continue
            for (j in 0 until products.length()) zones = maxOf(zones, products.getJSONObject(j).optInt("nrOfZones"))
        }
        val ticket = RouteAlternative(zones, "", "", request.fromLocation, request.toLocation, request.toLocation?.getPlace(), false)
        TicketOrder(request, null, ticket, routeItems(owners, TicketService.lookupProducts(dataStoreManager, context, traceId, FilterState(), UpdateMode.NORMAL_UPDATED)))
    })

/**
 * The travellers of a priced route: one item per profile of the v2/prices answer (an owner entry's
 * profileTextId) with its products (template, product id, the most travellers it allows and its
 * price, as ProgressCallback kind 0 reads a product). Products of unknown templates or profiles are
 * left out.
 */
private fun routeItems(owners: JSONArray, lookup: ProductLookup): ArrayList<DistanceProfile> {
    val items = ArrayList<DistanceProfile>()
    for (i in 0 until owners.length()) {
        val owner = owners.getJSONObject(i)
        val ownerId = owner.optInt("productOwnerId")
        val profileText = lookup.profilesData.findDepartureItem(ownerId, owner.optInt("profileTextId")) ?: continue
        val products = owner.optJSONArray("products") ?: continue
        val byProfile = LinkedHashMap<app.products.model.ProfileDef, ArrayList<DistanceProfileProduct>>()
        for (j in 0 until products.length()) {
            val product = products.getJSONObject(j)
            val template = lookup.templates.firstOrNull { it.id == product.optInt("productTemplateId") } ?: continue
            val profile = lookup.profilesData.findStopItem(ownerId, product.optInt("correctProfileId")) ?: continue
            val priceJson = product.optJSONObject("price") ?: continue
            val discount = if (priceJson.isNull("discountPrice")) null else (priceJson.getDouble("discountPrice") * 100).toInt()
            val price = Price((priceJson.getDouble("price") * 100).toInt(), discount)
            byProfile.getOrPut(profile) { ArrayList() }.add(
                DistanceProfileProduct(template, product.optInt("productId"), null, product.optInt("maxNrPassengers"), profile, true, profileText, price)
            )
        }
        for ((profile, list) in byProfile) items.add(ListItem(profile, profileText, list))
    }
    return items
}
