/*
 * Drives the ticket purchase screen: once the view exists it picks an associate-ticket or product
 * ticket module, makes sure the purchase has a route, and then initializes the module.
 * `prepareRoute`, `submitRoute` and `handleReturnPackage` all read and write the same
 * `newPurchaseDetails`, and `prepareRoute` leaves its `route` as an `EnteredRoute` for the later
 * steps. `handleActivityResult` dispatches by request code: it re-initializes the module, starts a
 * zone load, processes a returned bundle of associated tickets, opens the third-party launcher, or
 * finishes the activity. `handleViewCreated` must run before a 4047 result arrives; otherwise
 * `activeController` is still null and that result is ignored.
 */
package app.fragment.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.action.Action2
import app.chain.ActionChains
import app.dialog.DialogText
import app.payment2.TicketService
import app.pickup2.AssociateTicketContinuation
import app.pickup2.LoadZonesContinuation
import app.pickup2.NewPurchaseDetails
import app.provider.RouteMode
import app.remote.ToolbarHelper
import app.service.Logger2
import app.ticket2.FadeAnimator
import app.ticket2.TextAndMessage
import app.ticket2.ThirdPartyLauncherRequest
import app.tickets.AssociatedTicketsBundle
import app.tickets2.AssociateTicketModule
import app.tickets2.ProductTicketModule
import app.tickets2.TicketModule
import app.transit.StopItem
import app.upgrade.AppStatusHolder
import app.util2.isRadiusSearch
import instance.UsageModePreferences
import journey.query.EnteredRoute
import journey.query.ZoneRequest
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.activity.ThirdPartyLauncherActivity
import no.calvadex.mobile.activity.fragment.FragmentActionCallback
import no.calvadex.mobile.activity.fragment.FragmentResultHandler
import no.calvadex.mobile.activity.fragment.ViewTicketFragment
import no.calvadex.mobile.controller.fragment.FragmentControllerBase

class PurchaseResultController(
        private val dataStoreManager: AppStatusHolder,
        fragment: FragmentControllerBase,
        @JvmField val dialogController: ErrorDialogController,
        private val offlineSnackbarController: OfflineSnackbarController,
        private val routeHelper: FadeAnimator,
        private val newPurchaseDetails: NewPurchaseDetails,
        private val navigationHelper: Action2
) : FragmentController(fragment) {

    /**
     * The same object that is passed to the base class, kept so it can be handed to the ticket
     * modules, result callbacks and the message dialog target.
     */
    private val fragmentController = fragment
    /** The purchase the modules edit (the type-8 result handler reads it). */
    @JvmField val purchaseDetails: NewPurchaseDetails = newPurchaseDetails
    /**
     * Set by `handleViewCreated`; until then a 4047 result does nothing.
     */
    var activeController: TicketModule? = null

    companion object {
        @JvmField val TAG = PurchaseResultController::class.java.name
    }

    /**
     * Every branch reads `fragment` again, so results that arrive after the fragment has lost its
     * context or view mostly return early without doing anything.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.log(TAG, "Got activityResult requestCode $requestCode/ resultCode: $resultCode", true)
        when(requestCode) {
            // 3018 is the target code of the dialog shown by `handleReturnPackage`. On OK, the
            // launcher opens only when the route is an `EnteredRoute` whose two endpoints are both
            // `StopItem`s; any other OK result falls through and does nothing.
            3018 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val ctx = fragment.context ?: return

                    // Open third party launcher
                    val route = (newPurchaseDetails.route as? EnteredRoute) ?: return
                    val from = route.fromLocation
                    val to = route.toLocation
                    if (from is StopItem && to is StopItem) {
                        val selectedStop = route.selectedResultStop
                        val launcherRequest = ThirdPartyLauncherRequest(from, to, selectedStop, null)
                        // The activity comes from the error dialog controller's fragment, not from
                        // this controller's fragment.
                        val act = dialogController.fragment.requireActivity()
                        val launcherIntent = Intent(ctx, ThirdPartyLauncherActivity::class.java)
                        launcherIntent.putExtra(ThirdPartyLauncherRequest.KEY, launcherRequest)
                        act.startActivity(launcherIntent)
                        // Finishing right after the launch takes the purchase screen off the back
                        // stack, so Back does not return to it.
                        act.finish()
                    }
                }
                else {
                    fragment.requireActivity().finish()
                }
            }
            4047 -> {
                // Re-runs route preparation before re-initializing the current module with the
                // existing view.
                if (resultCode == Activity.RESULT_OK && fragment.view != null) {
                    val view = fragment.view
                    val module = activeController
                    if (view != null && module != null) {
                        prepareRoute { module.initialize(view) }
                    }
                }
            }
            4050 -> {
                if (resultCode == Activity.RESULT_OK) submitRoute()
            }
            3054 -> {
                // Both 3054 and 3055 require a "returnPackage" bundle unless canceled; any other
                // result without it throws rather than finishing silently.
                val pkg = data?.getBundleExtra("returnPackage") ?: if (resultCode == Activity.RESULT_CANCELED) { fragment.requireActivity().finish(); return } else throw IllegalArgumentException()
                // A missing context returns here after the bundle check, so even a cancel that did
                // carry a bundle leaves the activity open.
                val ctx = fragment.context ?: return
                val associatedTickets = AssociatedTicketsBundle(pkg)
                if (resultCode == Activity.RESULT_OK) {
                    handleReturnPackage(associatedTickets)
                }
                else if (resultCode == Activity.RESULT_CANCELED) {
                    fragment.requireActivity().finish()
                }
                else {
                    // Keep only the source tickets belonging to the returned orders
                    val orderIds = associatedTickets.ticketIds
                    val sourceTickets = associatedTickets.sourceTickets.filter {
                        sourceTicket -> orderIds.contains(sourceTicket.raw.tripIds)
                    }.toMutableList()
                    // Open view ticket screen for the first ticket
                    if (sourceTickets.isNotEmpty()) {
                        val intent = ViewTicketFragment.createViewTicketIntent(ctx, sourceTickets[0])
                        launchActivity(intent)
                    }
                    // The activity finishes whether or not a matching ticket was found to view.
                    fragment.requireActivity().finish()
                }
            }
            3055 -> {
                val pkg = data?.getBundleExtra("returnPackage") ?: if (resultCode == Activity.RESULT_CANCELED) { fragment.requireActivity().finish(); return } else throw IllegalArgumentException()
                val ctx = fragment.context ?: return
                val associatedTickets = AssociatedTicketsBundle(pkg)
                if (resultCode == Activity.RESULT_OK) {
                    handleReturnPackage(associatedTickets)
                }
                else if (resultCode == Activity.RESULT_CANCELED) {
                    fragment.requireActivity().finish()
                }
                else {
                    // Go back to the main screen and close card
                    val intent = ToolbarHelper.createIntent(ctx, MainActivity::class.java, null)
                    launchActivity(intent)
                    fragment.requireActivity().finish()
                }
            }
            3056 -> {
                // Finishes on any result code, with no check of the returned data.
                fragment.requireActivity().finish()
            }
        }
    }

    /**
     * The `viewGroup` parameter is not used; the module is initialized with `fragment.view` and is
     * skipped when that view is null.
     */
    override fun handleViewCreated(viewGroup: View, savedInstanceState: Bundle?) {
        // Create a ticket module depending on whether the purchase has an associated ticket
        val ticketModule: TicketModule = if (newPurchaseDetails.hasAssociatedTicket()) {
            AssociateTicketModule(dataStoreManager, fragmentController, newPurchaseDetails, dialogController, offlineSnackbarController, routeHelper, fragment.activity, navigationHelper)
        }
        else {
            ProductTicketModule(dataStoreManager, fragmentController, newPurchaseDetails, dialogController, offlineSnackbarController, routeHelper, fragment.activity, navigationHelper)
        }
        activeController = ticketModule
        val view = fragment.view
        val module = activeController
        if (view != null && module != null) {
            prepareRoute { module.initialize(view) }
        }
    }

    /**
     * Every path runs `onRouteReady` exactly once and returns. Afterwards `details.route` is
     * always an `EnteredRoute`: a new one is built for a null route or any other route type, and
     * an existing `EnteredRoute` is left as it is. `submitRoute` relies on this.
     */
    fun prepareRoute(onRouteReady: () -> Unit) {
        val details = newPurchaseDetails

        val initialRoute = details.route
        if (initialRoute != null && initialRoute is ZoneRequest) {
            // The zone shortcut applies only to a `ZoneRequest` with neither zone chosen whose
            // ticket area has additional zones and whose action is not a radius search.
            if (initialRoute.fromZone == null && initialRoute.toZone == null) {
                val selectedTicket = initialRoute.ticketArea
                if (selectedTicket.hasAdditionalZones) {
                    val action = initialRoute.action
                    if (!action.isRadiusSearch()) {
                        // Switch to a zone route when the action supports usage mode 1
                        if (action.modules.usageModes.contains(1)) {
                            // This replacement keeps only the action. The request's locations are
                            // dropped and not copied over as they are in the branch below.
                            details.route = EnteredRoute(action, RouteMode.ZONES)
                            onRouteReady()
                            return
                        }
                    }
                }
            }
        }

        if (initialRoute != null && initialRoute !is EnteredRoute) {
            val initialJourneySearch = initialRoute.withPurchaseDetails(details)

            // Rebuild the current route as an entered route
            val nextJourneySearch = EnteredRoute(initialRoute.action, initialJourneySearch.sourceTab)
            nextJourneySearch.fromLocation = initialRoute.fromLocation
            // A route with no destination becomes a round trip at its origin. For example, from=X,
            // to=null gives from=X, to=X.
            nextJourneySearch.toLocation = initialRoute.toLocation ?: initialRoute.fromLocation
            nextJourneySearch.setZoneCount(initialRoute.getNumberOfZones())

            // Via location is only kept outside of from/to searches
            val isFromToSearch = initialJourneySearch.sourceTab == RouteMode.FROM_TO
            // Outside from/to searches, the via slot keeps the old via only when it exists and the
            // origin equals the new destination. Otherwise the old destination moves into it. For
            // example, from=X, to=null, via=V gives via=V, while from=X, to=Y gives via=Y.
            nextJourneySearch.viaLocation = if (!isFromToSearch) {
                if (initialRoute.viaLocation != null &&
                        initialRoute.fromLocation == nextJourneySearch.toLocation) {
                    initialRoute.viaLocation
                }
                else {
                    initialRoute.toLocation
                }
            }
            else {
                null
            }
            details.route = nextJourneySearch
            onRouteReady()
            return
        }

        if (details.route == null) {
            // No route yet; start one based on the default usage mode
            val initialUsageMode = UsageModePreferences.getDefaultUsageMode(fragment.context)
            // Any non-zero default usage mode starts in ZONES mode; only 0 starts in FROM_TO mode.
            val searchStateMode = if (initialUsageMode != 0) {
                RouteMode.ZONES
            }
            else {
                RouteMode.FROM_TO
            }
            details.route = EnteredRoute(details.action, searchStateMode)
            onRouteReady()
            return
        }

        // The route is already an `EnteredRoute`, so it is used unchanged.
        onRouteReady()
    }

    fun submitRoute() {
        // Returns silently when there is no context. A route that is not an `EnteredRoute` throws
        // instead; that cannot happen once `prepareRoute` has run.
        val ctx = fragment.context ?: return
        val details = newPurchaseDetails
        if (details.route !is EnteredRoute) {
            throw IllegalArgumentException("Route cannot be null or of any other type then EnteredRoute")
        }
        val continuation = LoadZonesContinuation(details, dataStoreManager, details.traceId, null)
        val callback = FragmentResultHandler(ctx, this, fragmentController, dialogController, offlineSnackbarController)
        // The zone load runs as an action chain under the purchase's trace id. Its outcome is
        // delivered to `FragmentResultHandler`, which is given this controller.
        ActionChains.initiateParallelActionChain(dataStoreManager, details.traceId, callback, continuation)
    }

    /**
     * Handles a returned package of associated tickets for the ticket being extended.
     */
    fun handleReturnPackage(associatedTickets: AssociatedTicketsBundle) {
        // Does nothing when the purchase is not extending an existing ticket
        // (`newAssociatedTicket` is null).
        val ctx = fragment.context ?: return
        val details = newPurchaseDetails
        val associateTickets = details.newAssociatedTicket
        if (associateTickets == null) {
            return
        }

        // Check if associated ticket is returned ok
        val sourceTicket = associateTickets.sourceTicketToExtend
        // The extension succeeded only if a returned associated ticket's `ticketId` equals the
        // `tripIds` of the ticket being extended.
        val associatedTicket = associatedTickets.associatedTickets.firstOrNull { ticket ->
            ticket.ticketId == sourceTicket.raw.tripIds
        }

        // Show error if associated ticket was not returned
        if (associatedTicket == null) {
            val dialogContext = fragment.context
            if (dialogContext != null) {
                val title = dialogContext.getString(R.string.dialog_additionalTicket_cannotUseTicketMustContainZone_title)
                val text = dialogContext.getString(R.string.dialog_additionalTicket_cannotUseTicketMustContainZone_text, sourceTicket.raw.ticketName)
                val msg = TextAndMessage(title, text)
                val route = details.route
                // The extra positive button is offered only when the route runs between two
                // `StopItem`s, which is the same condition the 3018 branch checks before it opens
                // the launcher.
                val dialog = if (route is EnteredRoute) {
                    val from = route.fromLocation
                    val to = route.toLocation
                    if (from is StopItem && to is StopItem) {
                        DialogText(msg, dialogContext.getString(R.string.dialog_additionalTicket_cannotUseTicketMustContainZone_posBtn), dialogContext.getString(R.string.close))
                    }
                    else {
                        DialogText(msg, dialogContext.getString(R.string.close), null)
                    }
                }
                else {
                    DialogText(msg, dialogContext.getString(R.string.close), null)
                }
                val messageDialog = TicketService.createMessageDialog(dialog)
                // Targeting this fragment with 3018 sends the dialog's result back into
                // `handleActivityResult`: a positive answer opens the launcher and anything else
                // finishes the activity.
                messageDialog.showWithTarget(fragmentController, 3018)
            }
            return
        }

        // Load information about the new associated ticket
        val callback = FragmentActionCallback(ctx, this, fragmentController, dialogController, offlineSnackbarController)
        val continuation = AssociateTicketContinuation(dataStoreManager, details.traceId, details, associatedTicket, null)
        ActionChains.initiateParallelActionChain(dataStoreManager, details.traceId, callback, continuation)
    }
}
