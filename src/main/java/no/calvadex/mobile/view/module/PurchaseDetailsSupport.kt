/*
 * Adapts ticket and pickup-code models to the names the purchase details card reads, mostly by
 * plain delegation; ticketStatus simply returns the ticket itself. Times stored in seconds, such
 * as a carnet trip's start, are multiplied by 1000 into milliseconds before use. Price and payment
 * texts come from a TicketWrapper's raw row or a TicketWrapper2's PickupCode, and any other model
 * gives no text. isPaymentVisible and hasReceipt are both true exactly when that price text is not
 * blank.
 */
package no.calvadex.mobile.view.module

import android.content.Context
import app.model.CarnetConsumption
import app.model.CarnetDetails
import app.model.PickupCode
import app.model.TicketInfo
import app.model.TicketModel
import app.model.TicketWrapper
import app.model.TicketWrapper2
import formatting.formatTime

// What the purchase details card (PurchaseDetailsView) reads of a ticket or a pickup code.

/** The latest start of a carnet trip (seconds). */
val TicketInfo.startBeforeSeconds: Long get() = latestStartDate

/** Carnet trips left (null for a ticket that is not a carnet). */
val TicketInfo.tripsLeft: Int? get() = remainingConsumptions

/** The ticket's renewal state. */
val TicketInfo.ticketStatus: TicketInfo get() = this

/** A ticket that renews itself until the user stops it (has a last date to stop renewal). */
val TicketInfo.isAutoRenewal: Boolean get() = lastDateToStopRenewal > 0

/** The carnet's trips taken so far. */
val CarnetDetails.uses: List<CarnetConsumption> get() = consumptionHistory.filterIsInstance<CarnetConsumption>()

/** A carnet trip as a line: its start time. */
fun CarnetConsumption.toLine(context: Context): String = (startDate * 1000).formatTime(context, showTime = true, showWeekDay = true)

/** When the ticket starts being valid (ms). */
fun TicketWrapper.getValidationMillis(): Long = getPurchaseMillis()

/** When the ticket was bought (ms). */
fun TicketWrapper.getPurchasedMillis(): Long = getConfirmMillis()

/**
 * raw must be a PickupCode or the cast throws. Its purchased value of, say, 90 seconds comes out
 * as 90000 ms.
 */
fun TicketWrapper2.getPurchasedMillis(): Long = (raw as PickupCode).purchased * 1000

/** The price line of the purchase, as the server worded it. */
fun TicketModel.getPriceText(): String = when (this) {
    is TicketWrapper -> raw.priceText
    is TicketWrapper2 -> (raw as PickupCode).priceText
    else -> null
} ?: ""

/** The payment line of the purchase (card, Vipps ...), as the server worded it. */
fun TicketModel.getPaymentText(): String = when (this) {
    is TicketWrapper -> raw.paymentText
    is TicketWrapper2 -> (raw as PickupCode).paymentText
    else -> null
} ?: ""

/** The payment line is shown for a paid purchase. */
fun TicketModel.isPaymentVisible(): Boolean = getPriceText().isNotBlank()

/** The ticket's id as shown. */
fun TicketModel.getTicketId(): String = when (this) {
    is TicketWrapper -> getOrderNumber()
    is TicketWrapper2 -> displayId
    else -> ""
}

/** A paid purchase has a receipt. */
fun TicketModel.hasReceipt(): Boolean = getPriceText().isNotBlank()
