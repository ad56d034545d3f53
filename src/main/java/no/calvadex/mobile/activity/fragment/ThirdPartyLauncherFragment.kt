/*
 * Shows a journey handed in by another app, given either as a Parcelable request in the launching
 * Intent or as query parameters on the launching URI, and lets the user start a purchase for it.
 * Each resume runs setupRoute, which picks one of two fetch paths. Each path hides the content and
 * launches a background job with a callback object that holds this fragment. setAndDrawDetails
 * stores the details and draws the stops, zones, optional time and action lists.
 * startTicketMachine needs those stored details and passes the chosen action and the request to
 * the purchase flow, while activity results for three request codes re-run a fetch or start a
 * purchase.
 */
package no.calvadex.mobile.activity.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import app.cache.UpdateMode
import app.core.App
import app.ext.fragmentDelegate
import app.ext.isFragmentReady
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import app.logging.LOGGER
import app.login.RefreshProductsCoroutine
import app.model.ActionDef
import app.model.TicketLevel
import app.payment2.FavoriteActions
import app.payment2.TicketService
import app.pickup2.PurchaseSource
import app.pickup2.StopsLookupCoroutine
import app.pickup2.ThirdPartyLauncherPurchaseRequest
import app.products.model.ActionQuery
import app.products.model.TicketFilter
import app.purchase.parcel.ItemBase
import app.purchase.parcel.OptionsSheetType
import app.purchase.parcel.PurchaseListItem
import app.request.DateTimeFormatUtils
import app.ticket2.ThirdPartyLauncherDetails
import app.ticket2.ThirdPartyLauncherRequest
import app.ui.binding.ThirdPartyLauncherFragmentBinding
import app.util.dpToPx
import app.util2.formatDateTime
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.exception.MessageException
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.view.module.ClickableRow
import ticket.LineColorResolver
import ticket.TraceIdFactory

class ThirdPartyLauncherFragment :
    FragmentControllerBase(R.layout.third_party_launcher_fragment) {
    private val binding: ThirdPartyLauncherFragmentBinding by fragmentDelegate(ThirdPartyLauncherBinder.BINDER)
    /**
     * Set only by setAndDrawDetails; startTicketMachine returns early while this is null, so taps
     * or results that come before the details load do nothing.
     */
    private var thirdPartyLauncherDetails: ThirdPartyLauncherDetails? = null
    private lateinit var dialogController: ErrorDialogController
    /**
     * Also handed to both launch callbacks, so they can report errors on the offline page.
     */
    internal lateinit var offlinePageController: OfflinePageController
    private lateinit var offlineSnackbarController: OfflineSnackbarController

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // A new trace id for each result; only the 4037 branch uses it, because the URL fetch uses
        // the fragment's own trace id.
        val logTag: TraceId = TraceIdFactory.create()
        LOGGER.info(TAG, "Got activityResult requestCode $requestCode/ resultCode: $resultCode", traceId = logTag)
        // For the three handled codes only RESULT_OK acts, and any other result code is ignored;
        // all other request codes go to the superclass.
        when (requestCode) {
            4041 -> if (resultCode == Activity.RESULT_OK) {
                fetchUrlLaunchDetails()
            }
            4075 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Get ProductGroup object
                    val action = data?.getParcelableExtra<ActionDef>("returnPackage")
                    // A null Intent or a missing "returnPackage" extra skips the purchase.
                    if (action != null) {
                        startTicketMachine(action)
                    }
                }
            }
            4037 -> {
                if (resultCode == Activity.RESULT_OK) {
                    fetchIntentLaunchDetails(logTag)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The three lateinit controllers are assigned here, so no member may use them before
        // onCreate has run.
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        offlinePageController = addController(OfflinePageController(this, R.id.layout_root))
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        super.onCreate(savedInstanceState)
    }

    fun onPickedNewPurchase(event: ItemBase) {
        // Picks that arrive while the fragment is not ready are dropped.
        if (!isFragmentReady) {
            return
        }
        if (event is PurchaseListItem) {
            // Only the first action of the list is used, and first() throws if the list is empty.
            startTicketMachine(event.items.first())
        } else {
            LOGGER.warn(TAG, "Invalid NewPurchaseBottomFragmentEvent received: " + event.javaClass.name, IllegalArgumentException())
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen fetches and redraws the launch
        // details again.
        setupRoute()
    }

    private fun fetchIntentLaunchDetails(logTag: TraceId) {
        // The content is hidden here and nothing in this method shows it again; without the extra
        // the method returns with the content still hidden.
        setContentVisible(false)
        val third = activity?.intent?.getParcelableExtra<ThirdPartyLauncherRequest>(ThirdPartyLauncherRequest.intentKey())
        third ?: return
        // Runs a products refresh for action id 190 with a ValidateDeviceListCallback that holds
        // the request. The `context ?: return` inside the argument list leaves the method before
        // anything launches if the fragment is detached.
        DateTimeFormatUtils.launch(dataStoreManager, logTag,
            ValidateDeviceListCallback(context ?: return, this, third, dialogController, offlinePageController),
            RefreshProductsCoroutine(dataStoreManager, logTag, ActionQuery(actionId = 190), UpdateMode.NORMAL_UPDATED))
    }

    private fun fetchUrlLaunchDetails() {
        val context = context ?: return
        // Set before any parsing, so the flag stays set even when the URI is missing or invalid.
        App.from(context).externalLaunch = true
        setContentVisible(false)
        val uri = activity?.intent?.data
        uri ?: return

        var from: String
        var to: String
        var timeMs: Long?
        var version = 0
        var zones: List<String>?

        try {
            // A missing from or to becomes an empty string rather than an error.
            from = uri.getQueryParameter("from") ?: ""
            to = uri.getQueryParameter("to") ?: ""
            val zonesParam = uri.getQueryParameter("zones")
            // A blank time counts as absent, and a non-numeric one throws into the catch below.
            // For example, time=5000 gives 5000L and time= gives null.
            timeMs = uri.getQueryParameter("time")?.let { if (!it.isBlank()) it.toLong() else null }
            // A missing version becomes 0, which the check below rejects.
            version = uri.getQueryParameter("version")?.toInt() ?: 0
            // Splits on commas, drops trailing empty pieces and trims each piece. "A, B," gives
            // [A, B], inner gaps stay ("A,,B" gives [A, , B]), and a missing parameter leaves
            // null.
            zones = zonesParam?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.map { it.trim { c -> c <= ' ' } }
            LOGGER.debug(TAG, "zones: $zones", true)
        } catch (e: Exception) {
            // Any parse failure, such as a non-numeric time or version, shows the invalid-data
            // error and stops.
            offlinePageController.onError(MessageException("DATA_THIRD_PART_INVALID", context, e, traceId = fragmentTraceId), 0, null)
            return
        }
        // Only version 1 is accepted, so both a missing parameter and any other number show the
        // version error.
        if (version != 1) {
            offlinePageController.onError(MessageException("VERSION_THIRD_PART_INVALID", context, traceId = fragmentTraceId), 0, null)
            return
        }
        // Looks up stops for the zones and the from and to values, with a ViewUpdateCallback that
        // carries the optional time.
        DateTimeFormatUtils.launch(dataStoreManager, fragmentTraceId,
            ViewUpdateCallback(context, this, timeMs, dialogController, offlinePageController),
            StopsLookupCoroutine(zones, from, to, dataStoreManager, fragmentTraceId))
    }

    @SuppressLint("SetTextI18n")
    fun setAndDrawDetails(details: ThirdPartyLauncherDetails) {
        val context = context ?: return

        // Stored before drawing, so the action rows created below can start a purchase with this
        // request.
        thirdPartyLauncherDetails = details
        val request = details.request
        // One LineColorResolver prefix is put in front of both zone names.
        val prefix = LineColorResolver.resolve(190, context, true, true, false, true)

        binding.fromName.text = request.fromStopItem.stop.name
        binding.fromArea.text = prefix + request.fromStopItem.zone.zoneName

        binding.toName.text = request.toStopItem.stop.name
        binding.toArea.text = prefix + request.toStopItem.zone.zoneName

        // The time row is made visible only when the request has a time.
        request.timeMs?.let {
            with(binding.time) {
                visibility = View.VISIBLE
                text = formatDateTime(it.toLong(), context, false, true, true)
            }
        }
        details.actionsData.let {
            drawActions(it)
            setupSecondaryProductGroupButton(it)
        }
    }

    fun setContentVisible(visible: Boolean) {
        binding.content.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Loads the launch details either from the Intent extra or from the launching URI.
     * Supports triggering from different apps, either as a custom URI or as an explicit Intent
     */
    private fun setupRoute() {
        val logTag = TraceIdFactory.create()

        // If the extra exists, let returns Unit rather than null, so the URI path runs only when
        // the extra is absent. fetchIntentLaunchDetails then reads the same extra again.
        activity?.intent?.getParcelableExtra<ThirdPartyLauncherRequest>(ThirdPartyLauncherRequest.intentKey())?.let {
            // an intent with a Parcelable extra indicates triggering from another app
            fetchIntentLaunchDetails(logTag)
        } ?: fetchUrlLaunchDetails()
    }

    private fun setupSecondaryProductGroupButton(actionsData: TicketFilter) {
        // Only visible secondary-level actions count, and an empty list hides the button.
        val secondaryProductGroup: List<ActionDef> = actionsData.filter(ActionQuery(productType = TicketLevel.SECONDARY, visible = true), null)
        binding.secondaryButton.visibility = if (secondaryProductGroup.isEmpty()) View.GONE else View.VISIBLE
        if (secondaryProductGroup.isEmpty()) {
            return
        }
        binding.secondaryButton.setOnClickListener {
            // A tap opens a TicketService sheet with the whole secondary list, shown over this
            // fragment.
            TicketService.newInstance(OptionsSheetType.TICKET, secondaryProductGroup).show(this@ThirdPartyLauncherFragment)
        }
    }

    private fun drawActions(actionsData: TicketFilter) {
        val context = context ?: return
        val products = actionsData.filter(ActionQuery(productType = TicketLevel.MAIN, visible = true), null)
        // Cleared first, so redrawing on every resume does not stack duplicate rows.
        binding.actionsContainer.removeAllViews()

        for (i in products.indices) {
            val action = products[i]
            val product = ClickableRow(context).also {
                it.labelText = action.name
                // Only the first row gets a top border and every row gets a bottom border, so
                // adjacent rows share one line.
                it.topBorder = i == 0
                it.bottomBorder = true
            }
            // The icon is requested at 24dp in pixels, and rows with no bitmap get no icon.
            action.getIconBitmap(24.dpToPx(context))?.let { iconBmp ->
                product.leftIcon = BitmapDrawable(resources, iconBmp)
            }
            binding.actionsContainer.addView(product)
            product.setOnClickListener { startTicketMachine(action) }
        }
    }

    private fun startTicketMachine(productGroup: ActionDef) {
        val context = context ?: return
        thirdPartyLauncherDetails ?: return
        // When an upgrade is required, a dialog is shown instead of starting any purchase.
        if (dataStoreManager.versionUpgrade.isUpgradeRequired(context)) {
            dialogController.showUpgradeDialog(dataStoreManager.versionUpgrade.upgradeMessage(context), false)
        } else {
            // Read again with ?: since the var field cannot be smart-cast after the earlier check.
            val request = thirdPartyLauncherDetails?.request ?: return
            // The purchase is tagged PurchaseSource.THIRD_PARTY, and its outcome goes to a
            // FragmentResultHandler with the dialog and snackbar controllers.
            FavoriteActions.startPurchase(
                ThirdPartyLauncherPurchaseRequest(productGroup, request, PurchaseSource.THIRD_PARTY),
                dataStoreManager,
                fragmentTraceId,
                FragmentResultHandler(context, this, dialogController, offlineSnackbarController)
            )
        }
    }

    companion object {
        private val TAG = ThirdPartyLauncherFragment::class.java.name
    }
}
