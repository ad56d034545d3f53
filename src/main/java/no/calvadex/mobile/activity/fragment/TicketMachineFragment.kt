/*
 * Hosts a ticket module for the purchase described by NewPurchaseDetails and moves on once those
 * details allow a purchase. The details are read lazily from the host activity's Intent and can be
 * restored from saved state, and every write is mirrored back into that Intent.
 * PurchaseResultController owns the active module and calls onModuleUpdated when it changes. That
 * method enables the button and advances automatically unless a route card is showing.
 * startNextActivity either writes associated route details to preferences and submits the route,
 * or opens purchase confirmation and may finish the activity.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ext.fragmentDelegate
import app.ext.putStringPref
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.fragment.controller.PurchaseResultController
import app.logging.LOGGER
import app.pickup2.NewPurchaseDetails
import app.provider.RouteCardView
import app.provider.SearchTab
import app.specs.SpecConstants
import app.ticket2.FadeAnimator
import app.tickets2.TicketModule
import app.ui.binding.ButtonTextBinding
import app.util2.hasText
import app.view.setInfoText
import journey.query.JourneySearchState
import journey.query.RequestBundles
import no.calvadex.mobile.activity.fragment.ConfirmPurchaseIntents as ConfirmPurchaseFragment
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.TicketMachineActivity
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import org.json.JSONObject

class TicketMachineFragment : FragmentControllerBase(R.layout.ticket_machine_fragment) {
    private val binding: ButtonTextBinding by fragmentDelegate(TicketMachineFragmentBinder.INSTANCE)
    /**
     * Null until the first read or a restore in onCreate.
     */
    private var _newTicketReq: NewPurchaseDetails? = null
    /**
     * The first read builds the details from the activity Intent's bundle and caches them. It
     * throws IllegalStateException when there is no activity or bundle, and onCreate already reads
     * it.
     */
    private var newTicketReq: NewPurchaseDetails
        get() = _newTicketReq ?: NewPurchaseDetails(
            activity?.intent?.getBundleExtra(NewPurchaseDetails.bundleKey())
                ?: throw IllegalStateException()
        ).also { _newTicketReq = it }
        /**
         * Every write updates the cache and puts the bundle back into the activity Intent, so a
         * later Intent read matches.
         */
        private set(arg) {
            _newTicketReq = arg
            activity?.intent?.putExtra(NewPurchaseDetails.bundleKey(), arg.toBundle())
        }

    private lateinit var moduleController: PurchaseResultController

    fun onModuleUpdated() {
        // Self-assignment runs the setter, copying the current details back into the activity
        // Intent.
        newTicketReq = newTicketReq
        binding.button.isEnabled = newTicketReq.canPurchase()
        if (!newTicketReq.canPurchase()) {
            return
        }

        // With a route card showing, the user continues with the button instead of an automatic
        // advance.
        val controller: TicketModule? = moduleController.activeController
        if (controller?.hasRouteCard() == true) {
            return
        }
        startNextActivity()
        // Zero animations, so the activity closes without a transition.
        activity?.overridePendingTransition(0, 0)
        activity?.finish()
    }

    private fun startActivityConfirmPurchase() {
        val activity = activity ?: return
        // Does nothing when the activity is already finishing.
        if (!activity.isFinishing) {
            val nextActivity = ConfirmPurchaseFragment.createIntent(activity, newTicketReq)
            startActivity(nextActivity)
        }
    }

    private fun startNextActivity() {
        val ctx = context ?: return
        // A local copy, so the getter runs only once here.
        val newTicketReq = newTicketReq

        // stores the associated route details in the preferences
        with(SpecConstants.defaultSpec) {
            if (newTicketReq.hasAssociatedTicket()) {
                try {
                    val routeData = JSONObject()
                    val route = newTicketReq.route
                    // Only a JourneySearchState route is serialised; for any other route an empty
                    // JSON object "{}" is still written.
                    if (route is JourneySearchState) {
                        // The route passes through a Bundle and RequestBundles.fromBundle, then
                        // gets selectedTab FROM_TO and is turned into JSON. A null result returns
                        // from the with block and skips the preference write, and empty JSON is
                        // not stored.
                        Bundle().also { routeBundle ->
                            routeBundle.putParcelable(JourneySearchState.bundleKey(), route)
                            (RequestBundles.fromBundle(routeBundle) as JourneySearchState? ?: return@with)
                                .apply { selectedTab = SearchTab.FROM_TO }
                                .let { toJson(it) }
                                .takeIf { it.length() > 0 }
                                ?.let { routeData.put("route", it) }
                        }
                    }
                    preferences(ctx).putStringPref("details", routeData.toString())
                    LOGGER.debug(SpecConstants.tag, "Associated details written to pref", true)
                } catch (e: Exception) {
                    LOGGER.error(SpecConstants.tag, "Writing associated state to pref failed", e)
                }
            }
        }

        with(newTicketReq) {
            if (!hasAssociatedTicket()) {
                // With a route card, confirmation opens and the activity stays, since the let
                // yields Unit and the elvis is skipped. Otherwise confirmation opens unless the
                // EDIT_PURCHASE extra is true, and the activity finishes either way.
                moduleController.activeController?.takeIf { it.hasRouteCard() }?.let { startActivityConfirmPurchase() }
                    ?: activity?.run {
                        if (!intent.getBooleanExtra(EDIT_PURCHASE, false)) {
                            startActivityConfirmPurchase()
                        }
                        finish()
                    }
            } else {
                moduleController.submitRoute()
            }
        }
    }

    val routeCard: RouteCardView? get() = moduleController.activeController?.routeCard

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored details replace the Intent copy before the controller is built, because the
        // controller receives newTicketReq here.
        savedInstanceState?.getBundle(NewPurchaseDetails.bundleKey())?.also { b -> newTicketReq = NewPurchaseDetails(b) }
        val dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        val snackbarController = addController(OfflineSnackbarController(this))
        val fadeAnimator = FadeAnimator()
        moduleController = addController(
            PurchaseResultController(dataStoreManager, this,
                dialogController, snackbarController, fadeAnimator, newTicketReq
            ) { onModuleUpdated() }
        )
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved as a bundle, so onCreate can restore it after recreation.
        outState.putBundle(NewPurchaseDetails.bundleKey(), newTicketReq.toBundle())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button runs the same step that onModuleUpdated runs automatically.
        binding.button.setOnClickListener { startNextActivity() }
        val info = newTicketReq.action.ticketMachineInfo
        // The info text is shown only when the action has ticket machine info.
        if (info.hasText()) with(binding.infoText) {
            setInfoText(info)
            visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Key of the boolean extra that startNextActivity reads; when it is true, confirmation is
         * not opened before finishing.
         */
        private const val EDIT_PURCHASE = "ep"

        /** The ticket machine's intent for [details]; [refreshProducts] has it load its products again. */
        fun createIntent(context: Context, details: NewPurchaseDetails, refreshProducts: Boolean): Intent =
            Intent(context, TicketMachineActivity::class.java)
                .putExtra(NewPurchaseDetails.CATEGORY_ID.getBundleKey(), details.toParcelable())
                .putExtra("refreshProducts", refreshProducts)
    }
}
