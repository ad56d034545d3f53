/*
 * Maps the names NewPurchaseDetails uses onto the purchase models' own members. The bundle keys
 * come from key() on the SERIALIZER and TICKET_ORDER companions, and the validity helpers forward
 * to withPeriod and findValidTime with their arguments unchanged. Every member is a one-line
 * getter or function with no state of its own, so each behaves exactly like the member it calls.
 */
package app.pickup2

import app.model.ButtonActionItem
import app.model.TicketWrapper
import app.products.model.ProductTemplateDef
import app.products.model.SeatSelection
import app.ticket2.SpecifiedDateTimes
import app.ticket2.TimeDirection
import java.time.LocalDateTime

/*
 * Members NewPurchaseDetails reads on the purchase models, under the names it uses.
 */

/** The key a purchase's template is kept under in its bundle. */
val ProductTemplateDef.Companion.BUNDLE_KEY: String get() = SERIALIZER.key()

/** The key an extended ticket is kept under in its bundle. */
val TicketWrapper.Companion.BUNDLE_KEY: String get() = TICKET_ORDER.key()

/** When the ticket stops being valid, in epoch milliseconds (0 when not known). */
fun TicketWrapper.endTimeMillis(): Long = getExpiryMillis()

/** The zone count at which a ticket of this template is valid in all zones. */
val ProductTemplateDef.allZonesCount: Int get() = zoneCount

/** The start times a ticket of this template may have, from [start] up to [validFrom]. */
fun ProductTemplateDef.getValidityRange(start: LocalDateTime, validFrom: LocalDateTime): SpecifiedDateTimes =
    withPeriod(start, validFrom)

/** The valid start time nearest to [input] in the [bound] direction. */
fun SpecifiedDateTimes.adjust(bound: TimeDirection, input: LocalDateTime): LocalDateTime? =
    findValidTime(bound, input)

/** The ticket machine steps (modules) the action shows: 1 route card, 2 travellers, ... */
fun ButtonActionItem.stepConfig(): SeatSelection = modules

/**
 * The step numbers of the seat selection, in the order items holds them; stepConfig().steps reads
 * the modules of a ButtonActionItem this way.
 */
val SeatSelection.steps: List<Int> get() = items

/** The route card offers its stops tab for this action. */
fun ButtonActionItem.isActive(): Boolean = isDisplayStopsTabInRouteCard

/** The route card offers its zones tab for this action. */
fun ButtonActionItem.isSelectable(): Boolean = isDisplayZoneTabInRouteCard
