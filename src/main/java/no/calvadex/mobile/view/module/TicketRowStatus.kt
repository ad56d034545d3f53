/*
 * Maps ticket and pickup-code states to the colours, backgrounds and status texts a ticket row
 * shows. Ticket rows take their banner colour from the TicketValidity that their status converts
 * to, and pickup-code rows take theirs from StatusColor. Both colour maps are when expressions
 * with no else, so a new enum value must be given a colour before the code compiles. Pickup-code
 * times held in seconds become milliseconds, and a cancelled value of zero or less falls back to
 * the wrapper's status time.
 */
package no.calvadex.mobile.view.module

import android.content.Context
import app.model.Ticket
import app.model.TicketWrapper
import app.model.status.TicketStatus
import app.model.status.TicketValidity
import no.fylkestrafikk.tromsbillett.R

/** The colour of a ticket row's banner for its validity group. */
val TicketValidity.colorRes: Int
    get() = when (this) {
        TicketValidity.VALID -> R.color.green
        // Not-yet-valid and not-yet-confirmed tickets share the link colour, so a row's banner
        // looks the same in both states.
        TicketValidity.BEFORE_VALID, TicketValidity.NOT_YET_CONFIRMED -> R.color.link_default
        TicketValidity.TEMPORARILY_INVALID -> R.color.red
        TicketValidity.INVALID -> R.color.gray_ticket_invalid
    }

/** The validity group a status falls into. */
val TicketStatus.countGroup: TicketValidity
    get() = toStatus()

/** The status line of a ticket row (the pending reason while temporarily invalid). */
fun TicketWrapper.getStatusLabel(context: Context, compact: Boolean): CharSequence = getStatusText(context)

/** The server's headline of a temporarily invalid ticket. */
val Ticket.headline: String?
    get() = pendingReason

/** Who the ticket is for ("2 adults, 1 child"). */
val TicketWrapper.profileDescription: String
    get() = getProfileDescription()

/** A row's background for its place in the group. */
val app.countdown.RowPlacement.background: Int
    get() = backgroundRes

/** A checked row's background. */
val app.countdown.RowPlacement.selectedBackground: Int
    get() = R.drawable.panel_item_selector_selected

/** The pickup code's stored row. */
val app.model.TicketWrapper2.ticket: app.model.PickupCode
    get() = raw

/** Where the pickup code stands (created, delivered, activated, cancelled, expired). */
fun app.model.TicketWrapper2.getStatus(): app.pickup.PickupStatus = displayStatus()

/** When the pickup code was cancelled (its status time), 0 when unknown. */
fun app.model.TicketWrapper2.getCancelledMillis(): Long =
    if (raw.cancelled > 0) raw.cancelled * 1000 else statusTimeMillis()

/** The status line of a pickup-code row: not picked up, picked up, cancelled or expired. */
fun app.model.TicketWrapper2.buildValidityText(context: Context, compact: Boolean): CharSequence =
    context.getString(
        when (displayStatus()) {
            // Only activated, cancelled and expired have their own text; every other status reads
            // as not picked up.
            app.pickup.PickupStatus.ACTIVATED -> R.string.pickup_status_picked_up
            app.pickup.PickupStatus.CANCELLED -> R.string.cancelled
            app.pickup.PickupStatus.EXPIRED -> R.string.pickup_status_expired
            else -> R.string.pickup_status_not_picked_up
        }
    )

/** The banner colour of a pickup-code row. */
val app.pickup.StatusColor.color: Int
    get() = when (this) {
        // Unused pickup codes share the link colour of not-yet-valid tickets, and used ones share
        // the green of valid tickets.
        app.pickup.StatusColor.UNUSED -> R.color.link_default
        app.pickup.StatusColor.USED -> R.color.green
        app.pickup.StatusColor.INVALID -> R.color.gray_ticket_invalid
    }
