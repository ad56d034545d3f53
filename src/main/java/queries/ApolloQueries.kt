/*
 * Collects the products of a route card's selected route, one per product template.
 */
package queries

import app.pickup2.NewPurchaseDetails
import app.provider.RouteCardView
import app.purchase.DistanceProfileProduct

/** What the ticket machine lists for a route. */
object ApolloQueries {
    /**
     * The products the route card's priced route offers, one per product template (the first
     * traveller's product of each), in the answer's order; empty while the route has no price.
     */
    @JvmStatic
    fun productsFor(details: NewPurchaseDetails, routeCard: RouteCardView): List<DistanceProfileProduct> {
        // A route with no selection gives an empty list.
        val items = routeCard.enteredRoute.selection?.items ?: return emptyList()
        // distinctBy keeps the first product per template id; e.g. items [A(t1), B(t2)] and
        // [C(t1)] give A and B.
        return items.flatMap { it.products }.distinctBy { it.productTemplate.id }
    }
}
