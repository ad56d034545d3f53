package app.transit

import android.content.Context
import app.model.ValidAreaText
import app.products.model.ProductTemplateDef
import app.ticket.AreaKind
import ticket.AreaDescription
import ticket.TicketValidAreaDetails

/** Where a ticket or pickup code is valid, as ValidAreaText words it (abbreviated: no zone count). */
fun describeArea(
    kind: AreaKind, context: Context, details: TicketValidAreaDetails, abbreviated: Boolean,
    product: ProductTemplateDef,
): AreaDescription = ValidAreaText.create(kind, context, details, abbreviated, product)
    .let { AreaDescription(it.desc, it.areaReference) }
