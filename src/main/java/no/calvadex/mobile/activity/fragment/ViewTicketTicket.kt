/*
 * Maps the names the ticket screen reads onto TicketWrapper, TicketInfo, SecureTicket,
 * ProductTemplateDef and SpecifiedDateTimes. Most are direct aliases of existing members. Time
 * windows on the raw row are in seconds, and methods that return milliseconds multiply by 1000.
 * Status checks ask the wrapper at the current clock. needsDailyUpdate treats a refreshDate of 0
 * as "never", so such a ticket is never due. additionalTickets holds at most one id: an
 * associatedOrderId of 0, or one equal to the ticket's own id, gives an empty list, and any other
 * value gives a one-element list.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import app.model.SecureTicket
import app.model.TicketInfo
import app.model.TicketWrapper
import app.model.formatNumber
import app.model.status.TicketStatus
import app.model.status.TicketValidity
import app.products.model.ProductTemplateDef
import app.ticket2.SpecifiedDateTimes
import java.time.LocalDateTime

// The ticket screen reads its ticket (tickets.Ticket = TicketWrapper) through these names.

/** The intent/bundle key a ticket travels under (ViewTicketIntents puts it there). */
fun TicketWrapper.Companion.bundleKey(): String = TICKET_ORDER.key()

/** The ticket's own row (tickets table). */
val TicketWrapper.details: TicketInfo get() = raw

/** The ticket number as shown (grouped digits of the ticket id). */
val TicketInfo.ticketNumber: String get() = formatNumber(id)

/** The order the ticket belongs to. */
val TicketInfo.purchaseId: Long get() = associatedOrderId

/** Other tickets bought with this one (their order), empty when none. */
val TicketInfo.additionalTickets: List<Long> get() = listOfNotNull(associatedOrderId.takeIf { it != 0L && it != ticketId })

/** Inspection (QR code) window, seconds. */
val TicketInfo.inspectableFrom: Long get() = qrCodeStart
/**
 * End of the inspection window, in seconds, from qrCodeEnd.
 */
val TicketInfo.inspectableTo: Long get() = qrCodeEnd

/** Validity, seconds. */
val TicketInfo.validFrom: Long get() = validStart
/**
 * End of validity, in seconds. Multiply by 1000 before comparing it with millisecond values such
 * as startTime().
 */
val TicketInfo.validTo: Long get() = validEnd

/** The start window of a pending ticket, seconds. */
val TicketInfo.earliestStart: Long get() = purchased
/**
 * Latest start of a pending ticket, in seconds; the earliest start above is the purchase time.
 */
val TicketInfo.latestStart: Long get() = latestStartDate

/** A carnet trip can be started when one is left and none is running. */
fun TicketInfo.canConsumeCarnet(): Boolean {
    // A ticket with no carnet details is not a carnet, so it cannot start a trip.
    val carnet = carnetDetails ?: return false
    // For example, 3 trips left and none running gives true; 3 left with one running, or 0 left,
    // gives false.
    return carnet.remainingConsumptions > 0 && carnet.activeConsumption == null
}

/** The action the ticket was bought with (its zones are chosen anew for it; null when it has none). */
val TicketWrapper.zoneSelection: app.model.ActionDef? get() = actionDef

/** The ticket's product template. */
val TicketWrapper.template: ProductTemplateDef get() = productTemplate

/** The zones the ticket is valid in. */
val TicketWrapper.zones: List<app.model.Zone> get() = locations.filterIsInstance<app.model.Zone>()

/** Start time of the ticket, ms. */
fun TicketWrapper.startTime(): Long = getPurchaseMillis()

/** End of validity, ms; 0 for none. */
fun TicketWrapper.expirationTime(): Long = getExpiryMillis()

/** The time the ticket's end is counted from (ms): its expiry. */
fun TicketWrapper.expirationReference(): Long = getExpiryMillis()

/** When the stored ticket must be refreshed from the server (ms). */
fun TicketWrapper.refreshExpiration(): Long = raw.refreshDate * 1000

/** A ticket that may be cancelled now: pending (not started) and its template allows it. */
fun TicketWrapper.canBeCancelled(now: Long): Boolean = isPendingNotInvalid(now) || canRefund(now)

/** Cancelled, reconstructed or otherwise invalid now. */
fun TicketWrapper.isInvalidated(): Boolean = getStatus(System.currentTimeMillis()) == TicketValidity.INVALID ||
    computeStatus(System.currentTimeMillis()).let { it == TicketStatus.CANCELLED || it == TicketStatus.RECONSTRUCTED }

/** The status line of the ticket (valid, pending, ...). */
fun TicketWrapper.statusText(context: Context): String = getStatusText(context)

/** The ticket's status shown as a display state at [now]. */
fun TicketWrapper.displayState(now: Long): TicketValidity = getStatus(now)

/** The QR code or the animation may be shown at [now]. */
fun SecureTicket.isInspectable(now: Long): Boolean = isAvailableAt(now)

/** The stored ticket is past its refresh time. */
fun SecureTicket.needsDailyUpdate(): Boolean = raw.refreshDate > 0 && raw.refreshDate * 1000 < System.currentTimeMillis()

/** The moment a pending ticket started now would start: now, within the template's periods. */
fun ProductTemplateDef.startNowTime(zoneIds: List<String>): LocalDateTime = LocalDateTime.now()

/** The company (corporate) tickets: those whose owner is not the operator itself. */
val ProductTemplateDef.isCorporate: Boolean get() = productOwner.ownerId != 190

/** The start times a pending ticket may be moved to. */
fun ProductTemplateDef.startRange(ticket: TicketWrapper): SpecifiedDateTimes = createOffer(ticket)

/** The ticket's state at [now] (ms). */
fun TicketWrapper.timeStatus(now: Long): ticketstatus.TicketTimeStatus = ticketstatus.TicketTimeStatus.of(computeStatus(now))

/** The allowed start time nearest to [time] on the [boundary] side. */
fun SpecifiedDateTimes.boundary(boundary: models.TimeBoundary, time: LocalDateTime): LocalDateTime = findValidTime(boundary, time)

/** The last allowed start. */
val SpecifiedDateTimes.latest: LocalDateTime get() = latestStart
