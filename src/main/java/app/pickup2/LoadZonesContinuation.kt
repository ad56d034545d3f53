/*
 * Builds the bundle of tickets that can be associated with an extension. It parses a fixed JSON
 * list of items and fetches the tickets those items reference. For each item it then asks the
 * ticket's product owner for the item's zones and wraps the result in an AssociatedTicket. The
 * route must be a JourneySearchState. LoadZonesContinuation wraps loadZones so it runs once a
 * Context is supplied.
 */
package app.pickup2

import android.content.Context
import api.ApiClient
import app.tickets.AssociatedTicket
import app.tickets.AssociatedTicketsBundle
import app.cache.UpdateMode
import jsonutil.ApolloQueries
import app.model.TicketWrapper
import no.calvadex.mobile.restful.TraceId
import org.json.JSONArray
import app.remote.ResponseParser
import app.ticket.query.PurchaseFilter
import app.ticket.query.PurchaseQuery
import app.ticket.query.ZoneQuery
import journey.query.JourneySearchState
import app.payment2.FavoriteActions

suspend fun loadZones(
    context: Context,
    purchaseDetails: NewPurchaseDetails,
    apolloClient: ApiClient,
    traceId: TraceId,
): AssociatedTicketsBundle {
    // The cast throws if the route is null or is another PurchaseRequest type.
    val searchState = purchaseDetails.route as JourneySearchState

    val zoneIds = linkedMapOf(
        "zoneFrom" to (searchState.fromLocation?.place?.zone?.zoneId ?: ""),
        "zoneTo" to (searchState.toLocation?.place?.zone?.zoneId ?: ""),
        "zoneVia" to (searchState.getSelectedResultStop()?.zone?.zoneId ?: ""),
    )

    // Fixed sample data instead of a server response
    val mockJsonString = """
                [
                    {
                        "ticketId":89282775637,
                        "productId":21451,
                        "zonesNotIncluded": [
                        ]
                    }
                ]
            """
    val mockJsonArray = JSONArray(mockJsonString)
    // Each array element is parsed with OBJECT_PARSER, and later steps read ticketId, productId,
    // zoneIds and zoneCount from it.
    val mockItems = ApolloQueries.parseArray(mockJsonArray, ResponseParser.OBJECT_PARSER)

    val purchaseIds = mockItems.map { it.ticketId }
    // The query asks only for tickets whose purchase ids match the parsed items.
    val query = PurchaseQuery().apply {
        customerFilter = PurchaseFilter.TICKETS
        this.purchaseIds = purchaseIds
    }
    // Cached data may serve as a fallback, and results that are not TicketWrapper are dropped.
    val tickets = Validity.fetchTickets(
        apolloClient,
        context,
        traceId,
        query,
        UpdateMode.WITH_FALLBACK
    ).filterIsInstance(TicketWrapper::class.java)

    // Every item must match a fetched ticket by id; a single missing ticket makes the whole load
    // throw.
    val associatedTickets = mockItems.map { item ->
        val ticket = tickets.firstOrNull { it.ticket.id == item.ticketId }
            ?: throw IllegalStateException()
        val productOwner = ticket.ticketService.productOwner.id
        // Zones are requested from the matched ticket's product owner, limited to the item's zone
        // ids.
        val distanceProfiles = FavoriteActions.fetchZones(
            apolloClient,
            context,
            traceId,
            ZoneQuery(productOwner).apply {
                this.zoneIds = item.zoneIds.map { it }
            }
        ).map { it }
        AssociatedTicket(
            ticketId = item.ticketId,
            count = item.zoneCount,
            items = distanceProfiles,
            productId = item.productId
        )
    }

    // The bundle holds the associated entries and every fetched ticket, including tickets that no
    // item matched.
    return AssociatedTicketsBundle(associatedTickets, tickets)
}

/**
 * The loader PurchaseResultController runs for an extension ticket's route: [loadZones] as a request
 * body (Context, Continuation) for ActionChains.
 */
class LoadZonesContinuation(
    purchaseDetails: NewPurchaseDetails,
    dataStoreManager: api.ApiClient,
    traceId: TraceId,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : Function2<Any?, Any?, Any?> by coroutine.suspendBody({ context -> loadZones(context, purchaseDetails, dataStoreManager, traceId) })
