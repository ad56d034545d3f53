/*
 * Turns a ticket's valid-area details into one display string.
 */
package area

import android.content.Context
import app.model.ValidAreaPrefix
import app.products.model.ProductTemplateDef
import app.transit.describeArea
import ticket.TicketValidAreaDetails

/** A ticket's valid area in words (app.transit.describeArea). */
object ValidArea2 {
    @JvmStatic
    fun formatValidArea(prefix: ValidAreaPrefix, context: Context, details: TicketValidAreaDetails, abbreviated: Boolean, product: ProductTemplateDef): CharSequence =
        describeArea(prefix, context, details, abbreviated, product).let { "${it.desc} ${it.areaReference}" }
}
