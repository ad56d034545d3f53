/*
 * Screen for changing the zones or route on an existing ticket. It sends the chosen route back to
 * the calling activity as a TicketDetailsRequest. onCreate reads the ticket and purchase details
 * from the activity intent, and onViewCreated adds a RouteCardView whose edits call onUserUpdate,
 * which enables the action button only when the entered route differs from the bought one. The
 * button runs onNextClick, which may show a confirmation dialog with request code 3068. Confirming
 * it reaches onActivityResult, which builds the result from the route card and finishes the
 * activity, so ticket and routeCard must be set before any of these run.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.DialogText
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.transit.AbstractPickedLocation as JourneyLocation
import app.model.TicketWrapper
import app.payment2.TicketService
import app.pickup2.NewPurchaseDetails
import app.provider.RouteCardView
import request.TicketDetailsRequest
import journey.query.JourneySearchState as EnteredRoute
import app.provider.RouteTab.FIND_JOURNEY as KM
import app.provider.RouteTab.FROM_TO as TRADITIONAL
import app.provider.RouteTab.ZONES as TRADITIONALZ
import app.model.status.TicketStatus
import app.ui.info.fragmentDelegate
import common.getCurrentTime as getTicketStatus
import app.util.AppGlobals
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase

class ChangeZonesFragment : FragmentControllerBase(R.layout.change_zones) {
    private val binding by fragmentDelegate(ChangeZonesBinder.BINDER::invoke)
    /**
     * Assigned in onCreate from the activity intent; routeCard is assigned in onViewCreated. If
     * activity is null in onCreate, ticket and newPurchaseDetails stay unset and any later read
     * throws.
     */
    private lateinit var ticket: TicketWrapper
    private lateinit var routeCard: RouteCardView
    private lateinit var offlineSnackbarController: OfflineSnackbarController
    private lateinit var dialogController: ErrorDialogController
    private lateinit var newPurchaseDetails: NewPurchaseDetails

    companion object {
        private val TAG = ChangeZonesFragment::class.java.name

        /**
         * Can return null when no destination has been entered; callers treat the result as the
         * to-end of the route.
         */
        fun resolveToLocation(enteredRoute: EnteredRoute): JourneyLocation? = enteredRoute.toLocation
    }

    /**
     * Compares the zone count for the selected tab with ticket.actionDef.durationMinutes, and a
     * null actionDef gives false. For example, on TRADITIONALZ with zoneCount 3 and
     * durationMinutes 3 the result is true.
     */
    private fun isValidAllZones(): Boolean {
        return when (routeCard.enteredRoute.selectedTab) {
            TRADITIONAL, KM ->
                ticket.actionDef?.let { routeCard.enteredRoute.numberOfZones == it.durationMinutes } ?: false

            TRADITIONALZ ->
                ticket.actionDef?.let { routeCard.enteredRoute.zoneCount == it.durationMinutes } ?: false
        }
    }

    private fun onNextClick() {
        // The dialog is offered only for a VALID ticket with expiryMillis 0, a positive
        // validityLength, and either renewable or bought-and-active; otherwise the click does
        // nothing.
        if (ticket.getTicketStatus() == TicketStatus.VALID && ticket.expiryMillis == 0L
            && ticket.getTicketStatus() == TicketStatus.VALID
            && ticket.raw.validityLength > 0 && (ticket.isValidAndRenewable || ticket.isBoughtAndActive)
        ) {
            // The date shown is the ticket's validity moved forward one day, the same date used in
            // the title.
            val newValidity = ticket.validityMillis.toLocalDateTime().plusDays(1
            )
            context?.let { context ->
                val dialogText = DialogText(
                    getString(R.string.change_zones),
                    getString(R.string.change_zones_info, newValidity.formatDate(
                        context,
                        short = false
                    )
                    ),
                    getString(R.string.confirm),
                    getString(R.string.close)
                )
                // The user's answer arrives in onActivityResult, which acts only on this same
                // request code.
                TicketService
                    .create(dialogText)
                    .showForResult(this, 3068)
            }
        }
    }

    /**
     * Passed to RouteCardView as its update callback, so it runs on each route edit.
     */
    fun onUserUpdate() {
        // True when the entered route differs from the zones the ticket was bought for.
        fun isChanged() : Boolean {
            val costDetailsInfo = ticket.priceInfo
            val bucketInfo = ticket.raw
            routeCard.enteredRoute.let { enteredRoute ->
                val from = enteredRoute.fromLocation
                val to = resolveToLocation(enteredRoute)
                // Fast path: with both ends set, a matching zone count and both end zones matching
                // the bought ones (firstLocation against the to-end, lastLocation against the
                // from-end), the route counts as unchanged.
                if (from != null && to != null) {
                    if (bucketInfo.zoneNumber == enteredRoute.numberOfZones
                        && costDetailsInfo.firstLocation?.zoneName == to.place?.zone?.zoneId
                        && costDetailsInfo.lastLocation?.zoneName == from.place?.zone?.zoneId
                    ) {
                        return false
                    }
                }
                val from_ = enteredRoute.fromLocation
                val to_ = resolveToLocation(enteredRoute)
                // Missing zones become empty strings, and the destination is compared only when
                // both old and new are non-empty.
                val destination = enteredRoute.selectedResultStop?.zone?.zoneId ?: ""
                val oldTo = costDetailsInfo.firstLocation?.zoneName ?: ""
                val oldFrom = costDetailsInfo.lastLocation?.zoneName ?: ""
                val oldDestination = costDetailsInfo.middleLocation?.zoneName ?: ""
                when (enteredRoute.selectedTab) {
                    // Changed if the from zone differs from firstLocation, or it matches but the
                    // to zone differs from lastLocation, or both ends match but the middle stop
                    // zone differs. For example, oldTo "A", from zone "A", oldFrom "B" and to zone
                    // "C" give true through the second clause.
                    TRADITIONAL, KM ->
                        return (from_ != null && oldTo != from_.place?.zone?.zoneId)
                                || (oldTo == from_?.place?.zone?.zoneId
                                && to_ != null
                                && oldFrom != to_.place?.zone?.zoneId)
                                || (oldTo == from_?.place?.zone?.zoneId
                                && oldFrom == to_?.place?.zone?.zoneId
                                && oldDestination.isNotEmpty() && destination.isNotEmpty()
                                && oldDestination != destination)

                    TRADITIONALZ -> {
                        // On the zones tab, a two-zone selection with either end still missing is
                        // not treated as a change.
                        if ((enteredRoute.zoneCount == 2 || enteredRoute.numberOfZones == 2)
                            && (enteredRoute.fromLocation == null || resolveToLocation(enteredRoute) == null)
                        ) {
                            return false
                        }
                        // Any clause makes it a change. The last one alone means any zoneCount
                        // differing from the ticket's zoneNumber, with a from location set,
                        // counts: zoneNumber 2, zoneCount 3 gives true.
                        return (bucketInfo.zoneNumber == enteredRoute.zoneCount
                                && oldTo != from_?.place?.zone?.zoneId
                                && from_ != null)
                                || (bucketInfo.zoneNumber != enteredRoute.zoneCount
                                && ticket.actionDef?.durationMinutes == enteredRoute.zoneCount)
                                || (oldTo == from_?.place?.zone?.zoneId
                                && to_ != null
                                && oldFrom != to_.place?.zone?.zoneId)
                                || (oldTo != from_?.place?.zone?.zoneId
                                && bucketInfo.zoneNumber == enteredRoute.zoneCount
                                && oldFrom != to_?.place?.zone?.zoneId
                                && oldTo != to_?.place?.zone?.zoneId
                                && oldFrom != from_?.place?.zone?.zoneId
                                && from_ != null && to_ != null)
                                || (from_ != null
                                && oldTo != from_.place?.zone?.zoneId
                                && enteredRoute.zoneCount != bucketInfo.zoneNumber
                                && to_ != null)
                                || (bucketInfo.zoneNumber != enteredRoute.zoneCount
                                && from_ != null)
                    }
                }
                // Reached only when the selected tab matches neither branch above.
                return false
            }
        }
        binding.actionButton.isEnabled = isChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppGlobals.LOGGER.log(
            TAG,
            "Got activityResult requestCode $requestCode/ resultCode: $resultCode",
            traceId = fragmentTraceId
        )
        // Any other code, or a cancelled dialog, falls through to super without setting a result.
        if (requestCode == 3068 && resultCode == Activity.RESULT_OK) {
            val validityMillis = ticket.validityMillis
            // Each early return leaves the activity open with no result set, for example when the
            // from location has no zone id.
            if (validityMillis < 1) return
            val from_ = routeCard.enteredRoute.fromLocation ?: return
            val to = from_.place ?: return
            val to_ = to.zone ?: return
            // to__ holds the zone id of the entered from location, sent as the request's first
            // location.
            val to__ = to_.zoneId ?: return
            val destination = routeCard.enteredRoute.selectedResultStop?.zone
            // from holds the resolved to-end of the route, and only its zone id is sent.
            val from = resolveToLocation(routeCard.enteredRoute)
            // Uses isValidAllZones, not the isChanged check from onUserUpdate.
            val isChanged = isValidAllZones()
            // For example, on TRADITIONALZ with zoneCount 4 this gives 4; with zoneCount 0, or on
            // another tab, numberOfZones is used.
            val zoneNumber = if (routeCard.enteredRoute.selectedTab == TRADITIONALZ && routeCard.enteredRoute.zoneCount > 0) {
                routeCard.enteredRoute.zoneCount
            } else {
                routeCard.enteredRoute.numberOfZones
            }
            // resultCode here is always RESULT_OK, passed on to the caller with the request bundle
            // stored under its bundleKey.
            activity?.setResult(resultCode, Intent().putExtra(
                TicketDetailsRequest.bundleKey(), TicketDetailsRequest(fragmentTraceId,
                    ticket.raw.orderId,
                    to__,
                    ticket.raw.zoneLimit,
                    zoneNumber,
                    validityMillis,
                    destination?.zoneId,
                    from?.place?.zone?.zoneId,
                    isChanged
                ).toBundle()))
            activity?.finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Controllers are registered before super.onCreate, and dialogController is later handed
        // to the route card.
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        dialogController = addController(
            ErrorDialogController(
                this,
                dataStoreManager,
                fragmentTraceId
            )
        )
        activity?.apply {
            // Opening this screen without either bundle in the intent throws
            // IllegalStateException.
            ticket = TicketWrapper(intent.getBundleExtra(TicketWrapper.bundleKey()) ?: throw IllegalStateException())
            newPurchaseDetails = NewPurchaseDetails(
                intent.getBundleExtra(NewPurchaseDetails.bundleKey())
                    ?: throw IllegalStateException()
            )
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onUserUpdate is passed as the route card's update callback, and the card is placed first
        // in the container.
        RouteCardView(
            dataStoreManager,
            dialogController, offlineSnackbarController, fragmentSnackbar, newPurchaseDetails,
            ::onUserUpdate
        ).apply {
            binding.container.addView(this, 0)
            visibility = View.VISIBLE
        }.also { routeCard = it }
        context?.let {
            binding.title.text =
                getString(
                    R.string.change_zones_info,
                    ticket.validityMillis.toLocalDateTime()
                        .plusDays(1)
                        .formatDate(
                            it,
                            short = false
                        )
                )
        }
        binding.actionButton.apply {
            // Stays disabled until onUserUpdate finds a changed route.
            isEnabled = false
            setOnClickListener { onNextClick() }
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
