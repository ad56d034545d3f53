/*
 * Exposes members of the ticket, location and product models under the names the extension-ticket
 * loaders read. Each getter forwards to one existing member and keeps no state. Validity adds one
 * static entry that passes a purchase query straight on to TicketService.loadPurchases.
 */
package app.pickup2

import android.content.Context
import app.cache.UpdateMode
import app.model.TicketInfo
import app.model.TicketWrapper
import app.payment2.TicketService
import app.products.model.ProductOwnerDef
import app.products.model.ProductTemplateDef
import app.ticket.query.PurchaseQuery
import app.tickets.AssociatedTicket
import app.transit.AbstractPickedLocation
import app.transit.ZoneItem
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId

/** Members the extension-ticket loaders (loadZones, associateTicket) read under their own names. */

/** The stored tickets and pickup codes [query] selects (TicketService.loadPurchases). */
object Validity {
    @JvmStatic
    fun fetchTickets(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, query: PurchaseQuery, mode: UpdateMode): List<Any> =
        TicketService.loadPurchases(dataStoreManager, context, traceId, query, mode)
}

/**
 * Calls getPlace() on every access, so the result always reflects the location's current place.
 */
val AbstractPickedLocation.place: ZoneItem get() = getPlace()

/**
 * Gives the wrapped TicketInfo (raw), so ticket.id below reads through to ticketId.
 */
val TicketWrapper.ticket: TicketInfo get() = raw

val TicketInfo.id: Long get() = ticketId

/** The ticket's product (its template, whose owner sells it). */
val TicketWrapper.ticketService: ProductTemplateDef get() = productTemplate

/** The product group a template's selections are read under: its owner. */
val ProductTemplateDef.productGroup: ProductOwnerDef get() = productOwner

/** AssociatedTicket's type field is the product the extension is bought as. */
val AssociatedTicket.productId: Int get() = type
