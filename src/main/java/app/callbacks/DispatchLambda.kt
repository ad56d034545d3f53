/*
 * Routes one-argument callbacks to many unrelated actions: each DispatchLambda holds a target
 * object and a case number, and invoke casts both the target and the argument to the types that
 * case expects before running it. The cases parse JSON into model objects, update fragments and
 * views, delete a favourite from the database, look up menu items, open dialogs and launch the
 * trip-stages screen. Both values are fixed at construction, so an instance runs the same case on
 * every call. A target or argument of the wrong type fails with a ClassCastException when invoke
 * runs.
 */
package app.callbacks

import app.travel.WalkItem
import app.util.AppGlobals
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Parcel
import android.view.Menu
import android.view.View
import androidx.lifecycle.u1_2
import androidx.lifecycle.w0_2
import app.dialog.OptionsDialogFragment
import app.purchase.ProgressCallback
import cj.RemoteService
import com.google.android.gms.maps.model.LatLng
import ec.Callback
import app.model.CarnetConsumption
import app.model.EncodedTicket
import app.model.RealtimeFavorite
import app.model.StopInfo
import app.model.TicketProfile
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet
import kotlin.jvm.internal.Lambda
import app.purchase.ListItem
import app.travel.ui.TravelProposalItem
import journey.model.TripCandidate
import journey.model.ZoneInfo
import app.ticket2.ReplacementPaymentRef
import journey.query.DistanceRequest
import journey.query.JourneySearchState
import app.provider.RouteCardView
import app.provider.SeasonTicketPickerView
import app.provider.isReadOnly
import app.remote.RequestParams
import app.remote.ResponseParser
import app.remote.TransportFilter
import r1.NodeCoordinates
import rk.AnalyticsLogger
import app.json.mapJsonObjects
import app.json.optIntOrNull
import app.json.optStringOrNull
import app.tickets2.AssociateTicketModule
import app.tickets2.ProductTicketModule
import app.tickets2.refreshProductList
import app.tickets2.refreshPassengers
import app.payment.ParseContext
import uj.TravelResultItem
import uj.TravelResultsAdapter
import app.util2.formatTime
import app.util2.toArrayList
import util.toArrayList
import app.products.model.ProductLookup
import app.products.model.TicketWithProfiles
import app.bikes.ui.BikeItem
import xg.Consent
import y4.BaseViewHolder
import y4.bindingPosition
import app.transit.AutoDetectedZone
import app.transit.CachedSelection
import app.transit.StopSelection
import z0.BoundsState
import androidx.compose.ui.layout.boundsInWindow
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment
import no.calvadex.mobile.reise.departures.DeparturesActivity
import no.calvadex.mobile.reise.model.entur.TransportLeg
import no.calvadex.mobile.reise.travel.results.TravelResultsFragment
import no.calvadex.mobile.reise.travel.stages.TravelStagesFragment
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.calvadex.mobile.view.module.ElementButton
import no.calvadex.mobile.view.module.PurchaseDetailsView
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView
import org.json.JSONArray
import org.json.JSONObject

/**
 * caseId picks the branch in invoke, and target is the receiver that branch casts to its own type.
 * Any caseId without its own branch falls through to the season-ticket picker branch.
 */
class DispatchLambda(
    val target: Any?,
    val caseId: Int
) : Lambda<Any?>(1), Callback {
    /**
     * Each branch returns either a computed value or Unit, so callers must know which case they
     * built before using the result.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            (target as RegistrationEnterPhoneNumberFragment).phoneNumberViewModel.updateConsent(p1 as Consent)
            Unit
        }
        1 -> (p1 as RealtimeFavorite).distanceFrom(target as Location)
        2 -> {
            val tickets = target as TicketWithProfiles
            (p1 as List<EncodedTicket>).map { it.createTicket(tickets) }
        }
        3 -> ReplacementPaymentRef.fromJson(target as ParseContext, p1 as JSONObject)
        // Builds a TicketProfile with 0 as its first field and the primary key of the target
        // ticket, then reads the remaining three values from the JSON keys "1", "2" and "3".
        4 -> {
            val json = p1 as JSONObject
            TicketProfile(0, (target as EncodedTicket).ticket.primaryKey, json.getInt("1"), json.getInt("2"), json.getInt("3"))
        }
        // The product id comes from the target JSON's "p1" key, and each consumption object
        // supplies "pk", "sd" and "ed".
        5 -> {
            val json = p1 as JSONObject
            val productId = (target as JSONObject).getInt("p1")
            CarnetConsumption(json.getInt("pk"), productId, json.getLong("sd"), json.getLong("ed"))
        }
        // Both the profile and its text are looked up by the same owner and text ids; if either is
        // absent, parsing stops with IllegalArgumentException. Each entry in "products" is then
        // mapped with a ProgressCallback bound to this lookup and the resolved profile.
        6 -> {
            val json = p1 as JSONObject
            val productsData = target as ProductLookup
            val productOwnerId = json.getInt("productOwnerId")
            val profileTextId = json.getInt("profileTextId")
            val profilesData = productsData.profilesData
            val profile = profilesData.findStopItem(productOwnerId, profileTextId)
                ?: throw IllegalArgumentException("Profile with ID $profileTextId not found")
            val profileText = profilesData.findDepartureItem(productOwnerId, profileTextId)
                ?: throw IllegalArgumentException("ProfileText with ID $profileTextId not found")
            ListItem(
                profile,
                profileText,
                json.getJSONArray("products").mapJsonObjects(ProgressCallback(0, productsData, profile))
            )
        }
        // p1 is only type-checked. The inner when sends case 7 to refreshProductList on an
        // AssociateTicketModule.
        7 -> {
            p1 as JourneySearchState
            when (caseId) { 7 -> (target as AssociateTicketModule).refreshProductList(); else -> (target as ProductTicketModule).refreshPassengers() }
            Unit
        }
        // Through the same inner when, case 8 reaches the else arm and calls refreshPassengers on
        // a ProductTicketModule.
        8 -> {
            p1 as JourneySearchState
            when (caseId) { 7 -> (target as AssociateTicketModule).refreshProductList(); else -> (target as ProductTicketModule).refreshPassengers() }
            Unit
        }
        9 -> {
            // A null location starts the timer with no coordinates; otherwise the location is
            // turned into a LatLng first.
            val location = p1 as Location?
            if (location != null) (target as DeparturesActivity).setUpTimer(LatLng(location.latitude, location.longitude)) else (target as DeparturesActivity).setUpTimer()
            Unit
        }
        10 -> {
            // Returns an error Observable carrying the same throwable, so the failure reaches
            // downstream subscribers.
            val throwable = p1 as Throwable
            val tag = (target as RemoteService).tag
            throwable.toString()
            Observable.error<Any>(throwable)
        }
        11 -> {
            // A null id deletes nothing.
            val id = p1 as Long?
            if (id != null) (target as AppDatabase).favoriteDao.deleteById(id)
            Unit
        }
        12 -> {
            p1 as Context
            (target as View).performLongClick()
            Unit
        }
        13 -> {
            (target as TravelResultsFragment).showRefreshing(p1 as Boolean)
            Unit
        }
        14 -> {
            // Notifying the old selected position before changing it and the new one afterwards
            // makes both rows redraw, so only one row appears selected.
            val holder = p1 as BaseViewHolder
            val adapter = target as TravelResultsAdapter
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = holder.bindingPosition()
            adapter.notifyItemChanged(adapter.selectedPosition)
            val item = (adapter.items as List<*>)[holder.bindingPosition()] as TravelResultItem
            val isWalk = item is WalkItem
            val isBike = item is BikeItem
            val context = holder.itemView.context
            // The analytics string depends on the item's kind: walk items and bike items each get
            // their own pattern, and every other item gets the trip pattern.
            AnalyticsLogger.logEvent(
                context,
                adapter.traceId,
                holder.itemView.context.getString(
                    when {
                        isWalk -> R.string.did_click_walk_pattern
                        isBike -> R.string.did_click_bike_pattern
                        else -> R.string.did_click_trip_pattern
                    }
                )
            )
            // Filter out leg intermediate quays from pattern,
            // else can exceed max IPC transaction data size
            val rawSelectedTripPattern = (item as? TravelProposalItem)?.tripPattern
                ?: (item as? WalkItem)?.tripPattern
                ?: (item as BikeItem).tripPattern
            // Measures the trip pattern's serialized size by writing it into a pooled Parcel and
            // recycling it straight away.
            val p0 = Parcel.obtain().let {
                rawSelectedTripPattern.writeToParcel(it, 1)
                it.dataSize().also { _ -> it.recycle() }
            }
            val p0filtered = Parcel.obtain().let {
                rawSelectedTripPattern.writeToParcel(it, 1)
                it.dataSize().also { _ -> it.recycle() }
            }
            // Above 100000 bytes, every TransportLeg is copied with an empty
            // intermediateEstimatedCalls list and other legs are kept as they are. For example, a
            // 150000-byte pattern is reduced and a warning logs the new size; an 80000-byte
            // pattern is sent unchanged with an info log.
            val selectedTripPattern = if (p0 > 100000) rawSelectedTripPattern.copy(
                legs = rawSelectedTripPattern.legs.map {
                    if (it is TransportLeg) it.copy(intermediateEstimatedCalls = emptyList()) else it
                }
            ).let {
                Parcel.obtain().run {
                    it.writeToParcel(this, 1)
                    val p1 = dataSize()
                    recycle()
                    AppGlobals.logger.warn(
                        "TravelResultsAdapter", "Sender $p1 bytes, ikke $p0filtered bytes, fra ${
                            rawSelectedTripPattern.legs.size} legs", traceId = adapter.traceId)
                    it
                }
            } else rawSelectedTripPattern.also {
                AppGlobals.logger.info(
                    "TravelResultsAdapter", "Sender med $p0filtered bytes tripPattern, $p0 bytes totalt", traceId = adapter.traceId)
            }
            // The trip stages screen receives a copy of the adapter's search that carries the
            // chosen, possibly reduced, pattern, together with the same trace id used for logging.
            context.startActivity(TravelStagesFragment.Companion.createIntent(context, adapter.travelSearch.copy(tripPattern = selectedTripPattern), adapter.traceId))
            Unit
        }
        15 -> (target as Menu).findItem((p1 as Number).toInt())
        16 -> {
            // The raw JSON string is kept on the TripCandidate alongside the parsed fields. A
            // missing "alternative" object throws, while a missing "defaultProductTemplateId"
            // gives null.
            val jsonString = p1 as String
            val request = target as DistanceRequest
            val json = JSONObject(jsonString)
            TripCandidate(
                jsonString,
                request,
                json.optIntOrNull("defaultProductTemplateId"),
                ZoneInfo(json.getJSONObject("alternative"))
            )
        }
        // SET ASIDE #3
        // Throws if the element at that index is not a JSONObject.
        18 -> (target as JSONArray).get((p1 as Number).toInt()) as JSONObject
        19 -> {
            (target as w0_2<Any?>).value = p1
            Unit
        }
        20 -> {
            (target as BoundsState).bounds = (p1 as NodeCoordinates).boundsInWindow()
            Unit
        }
        21 -> {
            val consumption = p1 as CarnetConsumption
            // The start date is multiplied by 1000 before formatting, so 5 becomes 5000.
            formatTime(consumption.startDate * 1000, (target as PurchaseDetailsView).context, false, true, true)
        }
        22 -> {
            p1 as CardNotificationPanel
            val view = target as RealtimeNearbyView
            // The object is created and posted only while lifecycleOwner is null, so repeated
            // calls do not post it again while the field stays set.
            if (view.lifecycleOwner == null) {
                val runnable = u1_2(view, "showNoStopsNearbyError")
                view.lifecycleOwner = runnable
                view.post(runnable)
            }
            Unit
        }
        23 -> {
            // An AutoDetectedZone with a zone item fills fromLocation if it is empty, and fills
            // toLocation only if that is empty and the purchase details are not read-only. A
            // StopSelection with a stop item can fill only fromLocation. Locations that are
            // already set are never replaced, and the view refreshes in every case.
            val selection = p1 as CachedSelection
            with(target as RouteCardView) {
                val tag = RouteCardView.TAG
                val r = enteredRoute
                (selection as? AutoDetectedZone)?.zoneItem?.also {
                    if (r.fromLocation == null) r.fromLocation = selection
                    if (r.toLocation == null && !newPurchaseDetails.isReadOnly()) r.toLocation = selection
                }
                (selection as? StopSelection)?.stopItem?.also {
                    if (r.fromLocation == null) r.fromLocation = selection
                }
                this.updateView()
            }
            Unit
        }
        else -> {
            p1 as View
            with(target as SeasonTicketPickerView) {
                // The profile list is rebuilt from the Bundle stored on the profile button: "l"
                // gives the count, and each entry sits under the ListItem key plus its index. A
                // missing entry throws IllegalStateException.
                val selectedProfile = purchaseDetails.profiles?.profileToCount?.keys?.firstOrNull() as ListItem?
                val bundle = (binding.profileButton as ElementButton).tag as Bundle
                val profileList = ArrayList<ListItem>().also { profileList ->
                    for (i in 0 until bundle.getInt("l")) {
                        profileList.add(
                            bundle.getParcelable<ListItem>(ListItem.bundleKey() + i) ?: throw IllegalStateException()
                        )
                    }
                }
                // indexOfFirst returns -1 when the selected profile is null or not in the list;
                // that value falls outside the range check, so the dialog starts at index 0 and an
                // error is logged.
                val idx = profileList.indexOfFirst { it == selectedProfile }
                OptionsDialogFragment().apply {
                    arguments = Bundle().apply {
                        // Throws if the purchase details have no product template.
                        putInt("a", this@with.purchaseDetails.productTemplate!!.id)
                        putInt("s",
                            if (idx in 0..profileList.size) idx else
                            0.also { _ -> AppGlobals.logger.error(
                                OptionsDialogFragment.TAG, "Illegal selected profile index. Selected profile index was $idx in a list of ${profileList.size} profiles. Reset to index 0") }
                        )
                        putParcelableArrayList(ListItem.bundleKey(), profileList.toArrayList())
                    }
                    // The picker's listener receives the dialog's choice, and the dialog is shown
                    // on the picker's fragment.
                    callback = this@with.pickListener
                }.showDialog(fragment)
            }
            Unit
        }
    }
}
