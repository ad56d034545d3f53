/*
 * Gives the presenter, its list rows and the location types extension members that forward to the
 * presenter's statics and fields. Each suspend member hands its continuation to a static, which
 * either returns the result at once or returns the suspension marker and resumes the coroutine
 * later. The extensions hold no state of their own. They read and write the presenter's, such as
 * lastLocation, refreshTimer and minChangeTime, and the coroutine members run on the presenter as
 * their scope.
 */
package no.calvadex.mobile.reise.travel.findjourney

import android.content.Context
import app.error.RuterError
import app.myplace2.MyPlaceItem
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import no.calvadex.mobile.reise.model.entur.MyPlace
import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.calvadex.mobile.reise.model.entur.TripPattern
import java.util.Timer

// The presenter's members as its Kotlin callers (FindJourneyFragment, LoadMyPlaces,
// SearchTripPatterns, CheckMyPlacesLimit) write them: the suspend ones wrap the Java presenter's
// continuation-taking statics (a Java method can't be called as suspend).

/** The stored places (the my-place relations of the database). */
@Suppress("UNCHECKED_CAST")
suspend fun FindJourneyPresenter.loadMyPlaces(): List<Any?> =
    suspendCoroutineUninterceptedOrReturn { c -> FindJourneyPresenter.fetchMyPlaces(this, c) }

/** The phone's last known position, or null. */
suspend fun FindJourneyPresenter.fetchLastLocation(): LatLng? =
    suspendCoroutineUninterceptedOrReturn { c -> FindJourneyPresenter.fetchLastLocation(this, c) }

/** The first trip pattern for [search], or null. */
suspend fun FindJourneyPresenter.findTripPattern(search: TravelSearch, context: Context): TripPattern? =
    suspendCoroutineUninterceptedOrReturn { c -> FindJourneyPresenter.execute(this, search, context, c) }

/** The place rows of [relations]: by name when [sortAlphabetically], else nearest first. */
@Suppress("UNCHECKED_CAST")
fun FindJourneyPresenter.toListItems(relations: List<Any?>, sortAlphabetically: Boolean): List<MyPlaceItem> =
    FindJourneyPresenter.toMyPlaceItems(this, relations, !sortAlphabetically) as List<MyPlaceItem>

/** The rows after the places: the from/to search buttons and the filter summary. */
@Suppress("UNCHECKED_CAST")
fun FindJourneyPresenter.loadAdditionalItems(): List<Any?> = createItems(true) as List<Any?>

/**
 * Either position may be null; the presenter's static decides how that case is answered.
 */
fun FindJourneyPresenter.isNearby(first: LatLng?, second: LatLng?): Boolean =
    FindJourneyPresenter.isNearby(this, first, second)

/** A row needs a new trip search when its shown one is stale. */
fun FindJourneyPresenter.canSearchTrip(item: MyPlaceItem): Boolean = isStale(item)

/** The minimum change time the searches use. */
val FindJourneyPresenter.travelPreference: Int?
    get() = minChangeTime

fun FindJourneyPresenter.scheduleRefresh(items: List<Any?>) = FindJourneyPresenter.scheduleRefresh(this, items)

/** The timer of the next refresh (null before the first). */
val FindJourneyPresenter.timer: Timer?
    get() = refreshTimer

/** The phone's position as the location controller last reported it. */
var FindJourneyPresenter.currentLatLng: LatLng?
    get() = lastLocation
    set(value) {
        // Writing here replaces the presenter's lastLocation; a null value clears the known
        // position.
        lastLocation = value
    }

/** Redraws the search buttons and the filter summary. */
fun FindJourneyPresenter.refreshList() = refreshSearchItems()

/** Reloads the places (and their trips when the location is known); [isLaterSearch] marks every trip stale. */
fun FindJourneyPresenter.reload(isLaterSearch: Boolean = false) = FindJourneyPresenter.reload(this, isLaterSearch, 0)

/** Opens the place editor unless the saved-place limit is reached. */
fun FindJourneyPresenter.addMyPlace() {
    // The limit check runs in a coroutine on the presenter's scope, so addMyPlace returns before
    // the check finishes.
    launch { CheckMyPlacesLimit(this@addMyPlace)() }
}

/** Deletes [places] from the database, then reloads the list. */
fun FindJourneyPresenter.deleteMyPlaces(places: List<MyPlace>) {
    // launch uses the presenter as its CoroutineScope, so the delete and reload are cancelled
    // along with that scope.
    launch {
        // withContext suspends until the delete on the IO dispatcher completes, so reload sees the
        // database without the deleted places; if the delete throws, reload is skipped.
        withContext(Dispatchers.IO, DeleteMyPlacesCoroutine(places, null, this@deleteMyPlaces).asSuspend())
        // reload uses its default here, so the existing trips are not marked stale after a delete.
        reload()
    }
}

/** A row with another search, here-flag or error (the Java copy with the mask of the kept fields). */
fun MyPlaceItem.copy(
    travelSearch: TravelSearch? = this.travelSearch,
    isHere: Boolean? = this.isHere,
    error: RuterError? = this.error,
): MyPlaceItem = MyPlaceItem.copy(this, travelSearch, isHere, error, 0xFF and (8 or 16 or 32).inv())

/**
 * A compiled suspend lambda of the presenter (a Java SuspendLambda such as StopRefreshAndReportErrorCoroutine) as the
 * block withContext takes: the compiled caller handed the same object to withContext.
 */
@Suppress("UNCHECKED_CAST")
fun app.lambda2.CoroutineSuspendLambda.asSuspend(): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    this as suspend kotlinx.coroutines.CoroutineScope.() -> Unit

/** The screen's context (the view's getContext(), which is the attached activity). */
val FindJourneyView.context: Context
    get() = getContext()!!

/** The position a location lookup delivered (the location controller's result). */
val app.transit.CachedSelection.coordinates: app.ticket2.LocationInfo
    get() = userCoordinates

/** Latitude in degrees times 1,000,000. */
val app.ticket2.LocationInfo.latitudeMicro: Int
    get() = latitudeE6

/** Longitude in degrees times 1,000,000. */
val app.ticket2.LocationInfo.longitudeMicro: Int
    get() = longitudeE6
