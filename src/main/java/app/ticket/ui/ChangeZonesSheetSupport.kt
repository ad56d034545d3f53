/*
 * Extension aliases that let the change-zones sheet read ticket, area and product values under its
 * own names. Each one forwards directly to an existing member.
 */
package app.ticket.ui

import app.model.TicketWrapper
import app.products.model.ProductTemplateDef
import no.calvadex.mobile.view.module.ClickableRow
import ticket.TicketValidAreaDetails

// What the change-zones sheet (ChangeZonesBottomSheet) reads, under its names.

/** The argument key the ticket travels under. */
fun TicketWrapper.Companion.key(): String = KEY

/** The ticket's refund/start deadline (ms). */
val TicketWrapper.validityMillis: Long get() = getValidityMillis()

/** A ticket valid in all zones has no zones to change. */
val TicketValidAreaDetails.isFree: Boolean get() = isValidAllZones

/** Products sold by zone count can change zones. */
val ProductTemplateDef.canChangeZones: Boolean get() = zoneCount > 0

/**
 * A plain setter wrapper, so the sheet can call a function instead of assigning the property.
 */
fun ClickableRow.setSubLabelText(text: CharSequence) {
    subLabelText = text
}
