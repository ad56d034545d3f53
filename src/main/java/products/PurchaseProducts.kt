/*
 * Wraps a product template and answers the confirm screen's questions about the product from it.
 */
package products

import app.pickup2.NewPurchaseDetails
import app.products.model.ProductTemplateDef
import journey.query.DistanceRequest
import pricemodels.ZonePriceModel

/** The product being bought, as the confirm-purchase screen asks it: its zones, price model and price request. */
open class PurchaseProduct(val template: ProductTemplateDef) {
    /**
     * Name and zone count are read from the template on each call, so they follow it.
     */
    val name: String get() = template.name
    fun zoneCount(): Int = template.zoneCount
    /**
     * A template with at least one zone is zone-priced; a zone count of 0 or less gives null, no
     * price model.
     */
    fun priceModel(): Any? = if (template.zoneCount > 0) ZonePriceModel else null

    /** The route the price is asked for (v2/prices), when the purchase has one. */
    fun createPriceRequest(details: NewPurchaseDetails): DistanceRequest? = details.route?.withPurchaseDetails(details)
}

/** A product bought through the ticket machine (the front page's buy button): up goes back to the machine. */
class TicketMachineProduct(template: ProductTemplateDef) : PurchaseProduct(template)
