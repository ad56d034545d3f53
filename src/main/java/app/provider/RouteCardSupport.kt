/*
 * Getters over ButtonActionItem feed the pick intent and the zones tab, and isAvailable decides
 * which tabs the pager shows. The var extensions on JourneySearchState and RouteCardView read and
 * write the underlying fields directly, so setting from or swapPending changes the route or the
 * card itself. Nothing here keeps state; every value is read fresh on each access.
 */
package app.provider

import android.content.Context
import analytics.AnalyticsLogger
import app.model.ButtonActionItem
import app.transit.AbstractPickedLocation
import app.ui.binding.MarkerBinding
import journey.query.JourneySearchState
import no.fylkestrafikk.tromsbillett.R

/*
 * The names the route card reads on its action, route and bindings, under the purchase models'
 * own members (ButtonActionItem carries the backend's action fields).
 */

/** The product owner the pickers search stops and zones of ("poi" in the pick intent). */
val ButtonActionItem.pickCount: Int get() = productOwnerId

/**
 * A missing sub-mode list reads as empty, so callers never see null.
 */
val ButtonActionItem.submodes: List<Any> get() = transportSubModes.orEmpty()

/** Zones are picked, not stops ("idztirc" in the pick intent). */
val ButtonActionItem.isZonePicker: Boolean get() = isDisplayZoneTabInRouteCard

/** The zones tab counts zones with a stepper from the first zone. */
val ButtonActionItem.isAdjacentZones: Boolean get() = isZoneStepper

/**
 * minZones and maxZones give the zones stepper's bounds, taken from the action's minimum and
 * maximum zone counts.
 */
val ButtonActionItem.minZones: Int get() = minNumberOfZones

val ButtonActionItem.maxZones: Int get() = maxNumberOfZones

/** The rows show zone information for a stop ("dzifj" in the pick intent). */
val ButtonActionItem.isCurrentLocationAllowed: Boolean get() = hasZoneSelection()

/**
 * True only for the ZONE_TO_ZONE zone type; any other zoneType, or null, gives false.
 */
val ButtonActionItem.isZoneToZone: Boolean get() = zoneType == app.ticket.ZoneType.ZONE_TO_ZONE

/** A tab shows when the action asks for it; the travel planner's tab only when it was chosen. */
fun RouteTab.Companion.isAvailable(tab: RouteTab, card: RouteCardView): Boolean = when (tab) {
    RouteTab.FROM_TO -> card.action.isDisplayStopsTabInRouteCard
    RouteTab.ZONES -> card.action.isDisplayZoneTabInRouteCard
    // The action cannot turn the journey tab on; it shows only while the route already has it
    // selected, and selecting another tab hides it.
    RouteTab.FIND_JOURNEY -> card.enteredRoute.selectedTab == RouteTab.FIND_JOURNEY
}

/** The tab's page in the card's pager (the pages are added in enum order, inactive ones left out). */
val RouteTab.index: Int get() = ordinal

/** "Sone " before a zone's name. */
fun AnalyticsLogger.Companion.zonePrefix(context: Context, location: AbstractPickedLocation?): String =
    context.getString(R.string.zone_prefix).replaceFirstChar { it.uppercase() } + " "

/**
 * headline and info expose the marker's two text views.
 */
val MarkerBinding.headline get() = headlineTxt

val MarkerBinding.info get() = infoTxt

/** ValueSupplier case 0's names for the route's ends and the card's redraw. */
var JourneySearchState.from: AbstractPickedLocation?
    get() = fromLocation
    set(value) { fromLocation = value }

var JourneySearchState.to: AbstractPickedLocation?
    get() = toLocation
    set(value) { toLocation = value }

/**
 * refresh is another name for updateView, the card's redraw.
 */
fun RouteCardView.refresh() = updateView()

/**
 * swapPending reads and writes transitioning directly.
 */
var RouteCardView.swapPending: Boolean
    get() = transitioning
    set(value) { transitioning = value }

/** The pick intent's "tof": when the device's location was fixed. */
val app.ticket2.LocationInfo.id: Long get() = timeOfFixMs

/** An extension ticket's route is given: its ends are not filled from the device's location. */
fun app.pickup2.NewPurchaseDetails.isReadOnly(): Boolean = hasAssociatedTicket()

/**
 * labelOrNull and subLabelOrNull forward to the row's getters and keep any null those getters
 * return.
 */
val no.calvadex.mobile.view.module.LocationRow.labelOrNull: CharSequence? get() = getLabelOrNull()

val no.calvadex.mobile.view.module.LocationRow.subLabelOrNull: CharSequence? get() = getSubLabelOrNull()
