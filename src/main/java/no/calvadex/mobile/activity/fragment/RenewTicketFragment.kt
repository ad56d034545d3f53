/*
 * Shows one purchase, picked by an id in the host activity's intent, and offers to buy it again or
 * to open its ticket view. onViewCreated wires the notification settings button, starts a purchase
 * refresh and then asks the view model to load that one purchase through a FragmentCallback.
 * updateTicketView picks the action button's text and target from canRefund at the current time. A
 * repeat purchase packs the source and ticket into a bundle that goes to
 * FavoriteActions.runPurchase, and onActivityResult reads such a bundle back for request code 4048
 * to run the purchase again. Both controllers are created and registered in onCreate, before any
 * of this runs.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.cache.UpdateMode
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.ui.binding.RenewTicketFragmentBinding
import fragmentutil.fragmentDelegate
import app.model.TicketWrapper
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.activity.TicketNotificationSettingsActivity
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.viewmodel.PurchasesViewModel
import app.payment2.FavoriteActions
import purchase.PurchaseRefresher
import app.pickup2.PurchaseSource
import app.pickup2.PurchaseWrapperRequest
import app.ticket.query.PurchaseQuery
import app.remote.ToolbarHelper
import app.service.Logger2

class RenewTicketFragment : FragmentControllerBase(R.layout.renew_ticket_fragment) {
    private val binding by fragmentDelegate(RenewTicketFragmentBinding::bind)
    private val viewModel: PurchasesViewModel by viewModels()
    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException;
     * every repeat purchase hands it to the request callback.
     */
    lateinit var dialogController: ErrorDialogController
    private lateinit var offlineSnackbarController: OfflineSnackbarController

    companion object {
        /**
         * Intent extra key that holds the purchase id of the ticket to show.
         */
        private const val TICKET_ID = "ti"
        @JvmField
        val TAG: String = RenewTicketFragment::class.java.name
    }

    /**
     * Returns silently with no context; otherwise either starts loading the purchase or leaves for
     * MainActivity.
     */
    private fun addDbObserver() {
        val context = context ?: return
        // A missing activity gives null, and a missing extra gives the default 0, so both take the
        // else branch to MainActivity.
        val ticketId = activity?.intent?.getLongExtra(TICKET_ID, 0)
        if (ticketId != null && ticketId != 0L) {
            val purchaseQuery = PurchaseQuery()
            // The query is limited to exactly this one purchase id.
            purchaseQuery.purchaseIds = listOf(ticketId)
            val updateMode = UpdateMode.NORMAL_UPDATED
            val callBack = FragmentCallback(context, this, ticketId)
            viewModel.loadPurchases(
                fragmentTraceId, purchaseQuery, updateMode, callBack, false
            )
        } else {
            navigateToMainActivity()
        }
    }

    fun navigateToMainActivity() {
        val activity = activity ?: return
        val context = context ?: return
        // The host activity is marked canceled before MainActivity starts; it is not finished
        // here.
        activity.setResult(Activity.RESULT_CANCELED)
        startActivity(ToolbarHelper.newIntent(context, MainActivity::class.java, null))
    }

    private fun onClickRepeatPurchase(source: PurchaseSource, ticketWrapper: TicketWrapper) {
        val context = context ?: return
        val activity = activity ?: return
        // Source name and ticket are nested as two bundles, under PurchaseSource.KEY and
        // TicketWrapper.TICKET_ORDER, which are the keys onActivityResult reads back.
        val returnPackage = Bundle().apply {
            putBundle(PurchaseSource.KEY.key(), Bundle().apply {
                putString(PurchaseSource.KEY_NAME, source.name)
            })
            putBundle(TicketWrapper.TICKET_ORDER.key(), ticketWrapper.toBundle())
        }
        FavoriteActions.runPurchase(
            PurchaseWrapperRequest(ticketWrapper, source), dataStoreManager, fragmentTraceId,
            RenewTicketRequestCallback(
                context, this, returnPackage, ticketWrapper, activity, dialogController,
                offlineSnackbarController
            )
        )
    }

    fun updateTicketView(ticketWrapper: TicketWrapper) {
        val context = context ?: return
        // One timestamp feeds both canRefund and bindTicket, so the button choice and the summary
        // use the same instant.
        val lastRefresh = System.currentTimeMillis()
        // When canRefund is true the button repeats the purchase and the info text shows;
        // otherwise it opens the ticket view and the info text is hidden.
        if (ticketWrapper.canRefund(lastRefresh)) {
            binding.actionButton.run {
                text = context.getString(R.string.repeat_purchase)
                setOnClickListener {
                    onClickRepeatPurchase(PurchaseSource.NOTIFICATION_PAGE, ticketWrapper)
                }
            }
            binding.repeatPurchaseInfo.visibility = View.VISIBLE
        } else {
            binding.actionButton.run {
                text = context.getString(R.string.my_tickets)
                setOnClickListener {
                    startActivity(
                        ViewTicketFragment.createViewTicketIntent(
                            context, ticketWrapper, false, null
                        )
                    )
                }
            }
            binding.repeatPurchaseInfo.visibility = View.GONE
        }
        // The summary panel is bound and opens the ticket view in both branches.
        binding.ticketSummaryPanel.run {
            bindTicket(ticketWrapper, lastRefresh, true)
            setOnClickListener {
                startActivity(
                    ViewTicketFragment.createViewTicketIntent(context, ticketWrapper, false, null)
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.log(TAG, "Got activityResult requestCode $requestCode/ resultCode: $resultCode", true)
        when (requestCode) {
            4048 -> {
                // Needs RESULT_OK and data; missing bundles return quietly, a missing source name
                // throws IllegalStateException, and a name no PurchaseSource has makes valueOf
                // throw IllegalArgumentException.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val returnPackage = data.getBundleExtra("returnPackage") ?: return
                    val sourceBundle = returnPackage.getBundle(PurchaseSource.KEY.key()) ?: return
                    val sourceName = sourceBundle.getString(PurchaseSource.KEY.key())
                        ?: throw IllegalStateException("Missing content")
                    val source = PurchaseSource.valueOf(sourceName)
                    val ticketBundle = returnPackage.getBundle(TicketWrapper.TICKET_ORDER.key())
                    if (ticketBundle != null) {
                        // The ticket is rebuilt from its bundle and the purchase runs again with
                        // the returned source.
                        val ticketWrapper = TicketWrapper(ticketBundle)
                        onClickRepeatPurchase(source, ticketWrapper)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Controllers are built and registered with addController before super.onCreate is called.
        offlineSnackbarController = OfflineSnackbarController(this).also {
            addController(it)
        }
        dialogController = ErrorDialogController(this, dataStoreManager, fragmentTraceId).also {
            addController(it)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.notificationSettingsButton.setOnClickListener {
            startActivity(Intent(it.context, TicketNotificationSettingsActivity::class.java))
        }
        // The refresh is skipped when the fragment has no context; the purchase load below runs
        // either way.
        context?.let {
            PurchaseRefresher.refreshPurchases(dataStoreManager, fragmentTraceId, ContextOnlyTask(it))
        }
        addDbObserver()
    }
}
