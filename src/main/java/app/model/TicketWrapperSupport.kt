package app.model

import android.os.Parcel
import app.favorites.FavoriteLinesCallback
import app.model.status.TicketStatus
import app.products.model.ProductTemplateDef
import app.service.Logger2
import app.ticket.ZoneType
import app.ticket2.DateTimeUtils
import app.ticket2.SpecifiedDateTimes
import app.util.AppGlobals
import java.time.LocalDate
import java.time.LocalDateTime
import no.fylkestrafikk.tromsbillett.R

// Top-level helpers the ticket models (TicketWrapper, ActionDef) call without an import.

/** The app's log. */
val LOGGER: Logger2 get() = AppGlobals.LOGGER

/** The current local date-time (DateTimeUtils' clock). */
fun now(): LocalDateTime = DateTimeUtils.now()

fun isBlankOrNull(text: String?): Boolean = text.isNullOrBlank()

/** The ticket's status at this moment. */
fun getCurrentStatus(ticket: TicketWrapper): TicketStatus = ticket.computeStatus(System.currentTimeMillis())

/**
 * An order number as shown to the user, digits grouped with spaces by ModelFactory.formatNumber's
 * patterns (one for an even, one for an odd digit count).
 */
fun formatNumber(number: Long): String {
    val symbols = java.text.DecimalFormatSymbols(java.util.Locale.ENGLISH).apply { groupingSeparator = ' ' }
    val pattern = if (number.toString().length % 2 == 0) "##,##,##,##,##" else "##,##,##,##,##,#"
    return java.text.DecimalFormat(pattern, symbols).format(number)
}

fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)

/** A sale action whose area is a radius around a stop rather than zones. */
fun isRadiusSearch(action: FavoriteLinesCallback): Boolean = action.getZoneType() == ZoneType.RADIUS

/**
 * The icon of the action's first transport sub-mode (e.g. "localBus", "localCarFerry"), or null
 * when it names none the app draws.
 */
fun findMatchingCode(action: FavoriteLinesCallback): Int? = findMatchingCode(action.getTransportSubModes())

/** The same rule over the sub-modes themselves (ButtonAction's through app.util2.AppUtilsKt). */
fun findMatchingCode(transportSubModes: List<String>): Int? {
    for (mode in transportSubModes) {
        val m = mode.lowercase()
        when {
            "bus" in m -> return R.drawable.ic_place_bus
            "ferry" in m || "boat" in m || "water" in m -> return R.drawable.ic_place_boat
            "tram" in m -> return R.drawable.ic_place_tram
            "metro" in m -> return R.drawable.ic_place_metro
            "rail" in m || "train" in m -> return R.drawable.ic_place_train
        }
    }
    return null
}

/** The enum ActionDef keeps its level in (its companion reads and keys it). */
fun level(): Class<TicketLevel> = TicketLevel::class.java

/** The constant of [entries] named by the next string in the parcel. */
fun <T : Enum<T>> enumFromName(entries: List<T>, src: Parcel): T {
    val name = src.readString()
    return entries.first { it.name == name }
}

// TicketWrapper's names for the template's members and flags.

fun ProductTemplateDef.getName(): String = name

fun ProductTemplateDef.isValidNow(): Boolean = isValidNow

/** Minutes before expiry from which the ticket may be bought again. */
val ProductTemplateDef.refundWindow: Int get() = confirmValidity

/** A ticket of this template may be cancelled while it is pending. */
val ProductTemplateDef.isPendingAllowed: Boolean get() = isCancellable

/** An open-ended ticket of this template may be given an end date. */
val ProductTemplateDef.isBuyable: Boolean get() = isPurchasable

/** A ticket of this template may be handed on; personal products may not. */
val ProductTemplateDef.isTransferable: Boolean get() = !isPersonal

/** The start dates a pending ticket may be moved to. */
fun SpecifiedDateTimes.getProfiles(): List<LocalDate> = getValidDates()
