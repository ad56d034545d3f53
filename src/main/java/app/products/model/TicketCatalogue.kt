package app.products.model

/**
 * The product catalogue stored tickets are read against: the sale actions and product templates
 * (with their passenger texts) as the products sync last loaded them. Null until one is loaded;
 * stored purchases can't be shown as tickets before.
 */
object TicketCatalogue {
    @JvmStatic
    @Volatile
    var current: TicketWithProfiles? = null
}
