/*
 * Words a ticket's valid area for a one-line detail: the single EMPTY format asks ValidAreaText
 * for the VALID_IN form and returns only its area reference.
 */
package ticket

import android.content.Context
import app.model.ValidAreaPrefix
import app.model.ValidAreaText
import app.products.model.ProductTemplateDef

/** How a ticket's valid area is worded for a short line (the inspection view's detail text). */
enum class PriceFormat {
    /** The area alone, with no lead text. */
    EMPTY;

    /** Where the ticket of [details] and [productTemplate] is valid, in this format; [compact] leaves the zone count out. */
    fun format(context: Context, details: TicketValidAreaDetails, compact: Boolean, productTemplate: ProductTemplateDef): String =
        when (this) {
            // Only areaReference is kept, so the lead words never reach the result; the when has
            // no else, so a new constant needs its own branch.
            EMPTY -> ValidAreaText.create(ValidAreaPrefix.VALID_IN, context, details, compact, productTemplate).areaReference.toString()
        }
}
