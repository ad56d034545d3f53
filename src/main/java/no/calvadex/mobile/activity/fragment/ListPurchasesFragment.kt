package no.calvadex.mobile.activity.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.UpdateMode
import app.cards.TicketListAdapter
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.model.TicketModel
import app.model.TicketWrapper
import app.model.TicketWrapper2
import app.myplace.ViewModelProviderFactory
import app.payment2.TicketService
import app.service.Logger2
import app.swipe.SwipeDeleteCallback
import app.ticket2.PickAction
import app.ticket2.PurchasePanel
import app.ticket2.PurchaseSelectionController
import app.ui.binding.ListPurchasesFragmentBinding
import app.viewmodel.PendingSelectionViewModel
import kotlin.jvm.internal.Ref
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.viewmodel.PurchasesViewModel
import no.fylkestrafikk.tromsbillett.R
import toolbar.findToolbar
import ui.fragmentDelegate
import ui.isFragmentReady

/**
 * The Tickets tab (J05): valid and upcoming tickets and pickup codes, refreshed every 15 seconds
 * while shown. A tap opens the ticket or pickup code, a long press starts multi-select with a
 * contextual action bar (delete), and a swipe deletes one purchase.
 */
class ListPurchasesFragment : FragmentControllerBase(R.layout.list_purchases_fragment) {

    private val binding by fragmentDelegate(ListPurchasesFragmentBinding::bind)
    lateinit var dialogController: ErrorDialogController
    private lateinit var offlineSnackbarController: OfflineSnackbarController
    private lateinit var purchasesViewModel: PurchasesViewModel
    lateinit var pickPurchasesHandler: PurchaseSelectionController

    private var itemTouchHelper: ItemTouchHelper? = null
    private val updateHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        // Controllers are added before super.onCreate, as in the other list screens.
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        super.onCreate(savedInstanceState)

        val factory = ViewModelProviderFactory(this)
        purchasesViewModel = factory.get(PurchasesViewModel::class.java)
        pickPurchasesHandler = PurchaseSelectionController(factory.get(PendingSelectionViewModel::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.purchaseListGrp.layoutManager = LinearLayoutManager(view.context)
        binding.purchaseListGrp.adapter = TicketListAdapter(pickPurchasesHandler, this)
        enableSwipeToDelete()
        arguments?.let { handleMainIntentExtras(it) }
    }

    override fun onResume() {
        super.onResume()
        requestListUpdate(UpdateListRequest(true, 0L, null, 31))
    }

    override fun onPause() {
        // Regular updates run only while the tab is shown.
        updateHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            updateHandler.removeCallbacksAndMessages(null)
        } else {
            requestListUpdate(UpdateListRequest(true, 0L, null, 31))
        }
    }

    /**
     * Runs a list update after the request's delay; with removeOtherRequests the pending ones are
     * dropped first.
     */
    fun requestListUpdate(request: UpdateListRequest) {
        if (request.removeOtherRequests) {
            updateHandler.removeCallbacksAndMessages(null)
        }
        updateHandler.postDelayed({ loadList(request) }, request.delayMs)
    }

    private fun loadList(request: UpdateListRequest) {
        val context = context ?: return
        if (!isFragmentReady(this)) return
        val holder = Ref.ObjectRef<UpdateListRequest>()
        holder.element = request
        Logger2.log(TAG, "Loading purchases", null, fragmentTraceId)
        purchasesViewModel.loadPurchases(
            fragmentTraceId,
            pickPurchasesHandler.filter,
            UpdateMode.WITH_FALLBACK,
            FragmentResultHandler(context, this, holder, dialogController, offlineSnackbarController),
            request.completeRedraw
        )
    }

    /**
     * Shows a loaded list, then refreshes the header and bottom rows; with startRegularUpdates
     * the next update is asked for in 15 seconds.
     */
    fun onListObserverUpdate(
        list: List<*>,
        completeRedraw: Boolean = false,
        startRegularUpdates: Boolean = false,
        callback: () -> Unit = ListPurchasesCallbacks.DEFAULT
    ) {
        if (!isFragmentReady(this)) return
        binding.progressCircular.visibility = View.GONE
        val adapter = binding.purchaseListGrp.adapter as TicketListAdapter
        if (completeRedraw) {
            adapter.submitList(null)
        }
        adapter.submitList(list)
        ListUpdateAction(this, list, startRegularUpdates, callback).invoke()
    }

    fun updateHeaderViews(isEmpty: Boolean) {
        if (!isFragmentReady(this)) return
        binding.statusTxt.visibility = if (isEmpty) View.VISIBLE else View.GONE
        (binding.purchaseListGrp.adapter as TicketListAdapter).getHeader()
            .refresh(dataStoreManager, binding.purchaseListGrp, false)
    }

    fun updateBottomViews() {
        if (!isFragmentReady(this)) return
        binding.purchaseListGrp.adapter?.notifyDataSetChanged()
    }

    /**
     * A tap toggles the purchase in action mode, else opens the ticket or the pickup code.
     */
    fun onClick(purchase: TicketModel, panel: PurchasePanel) {
        if (pickPurchasesHandler.hasActionMode()) {
            pickPurchasesHandler.togglePurchase(purchase, panel)
            return
        }
        val context = context ?: return
        val intent = when (purchase) {
            is TicketWrapper -> ViewTicketIntents.createViewTicketIntent(context, purchase, false, null)
            is TicketWrapper2 -> ViewPickupCodeIntents.createIntent(context, purchase, null, false)
            else -> return
        }
        startActivity(intent)
    }

    /**
     * A long press starts the contextual action bar and selects the purchase.
     */
    fun showCAB(purchase: TicketModel, panel: PurchasePanel): Boolean {
        if (!pickPurchasesHandler.hasActionMode()) {
            startActionMode()
        }
        pickPurchasesHandler.togglePurchase(purchase, panel)
        return true
    }

    /**
     * Multi-select over the suggested (expired) purchases.
     */
    fun startCABSuggestions() {
        pickPurchasesHandler.updateFilter(PickAction.SUGGESTIONS)
        if (!pickPurchasesHandler.hasActionMode()) {
            startActionMode()
        }
    }

    private fun startActionMode() {
        val activity = activity ?: return
        pickPurchasesHandler.actionMode =
            activity.findToolbar().startActionMode(PurchasesActionModeCallback(1, this, activity))
        (activity as? MainActivity)?.updateBottomBarVisibility(false)
        pickPurchasesHandler.updateActionModeTitle()
    }

    /**
     * Deletes the selected purchases, then refreshes the list and offers undo.
     */
    fun onMenuDeleteClicked() {
        val context = context ?: return
        @Suppress("UNCHECKED_CAST")
        val selected = ArrayList(pickPurchasesHandler.selectionState.items as List<TicketModel>)
        if (selected.isEmpty()) return
        TicketService.hidePurchases(
            dataStoreManager,
            fragmentTraceId,
            selected,
            FragmentActionCallback(context, this, selected, dialogController, offlineSnackbarController)
        )
    }

    /**
     * Undo of a delete: shows the purchases again.
     */
    fun restoreItems(list: List<*>) {
        val context = context ?: return
        TicketService.unhidePurchases(
            dataStoreManager,
            fragmentTraceId,
            list,
            PickCountryCodeLoader(context, this, dialogController, offlineSnackbarController)
        )
    }

    fun disableSwipeToDelete() {
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = null
    }

    fun enableSwipeToDelete() {
        val context = context ?: return
        if (itemTouchHelper != null) return
        itemTouchHelper = ItemTouchHelper(SwipeDeleteCallback(context) { purchase, _ ->
            TicketService.hidePurchases(
                dataStoreManager,
                fragmentTraceId,
                listOf(purchase),
                FragmentActionCallback(context, this, listOf(purchase), dialogController, offlineSnackbarController)
            )
        }).also { it.attachToRecyclerView(binding.purchaseListGrp) }
    }

    /**
     * Shows the inspection dialog of a ticket, one at a time.
     */
    fun displayInspectionDialog(ticket: TicketWrapper) {
        val context = context ?: return
        val now = System.currentTimeMillis()
        if (TicketService.findInspectionDialog(parentFragmentManager) == null) {
            TicketService.inspectionDialog(ticket, now, context).show(this)
        }
    }

    fun startConfirmPurchase(intent: Intent) {
        startActivity(intent)
    }

    /**
     * MainActivity hands on its intent: a purchase picked in the travel planner goes on to the
     * purchase flow.
     */
    fun handleMainIntent(intent: Intent) {
        intent.extras?.let { handleMainIntentExtras(it) }
    }

    private fun handleMainIntentExtras(extras: Bundle) {
        val context = context ?: return
        if (extras.containsKey(ON_PICKED_NEW_PURCHASE)) {
            val picked = extras.getParcelable<android.os.Parcelable>(ON_PICKED_NEW_PURCHASE) ?: return
            extras.remove(ON_PICKED_NEW_PURCHASE)
            TicketService.newPurchaseDetails(
                dataStoreManager,
                fragmentTraceId,
                picked,
                FragmentResultHandler(context, this, dialogController, offlineSnackbarController, extras, null)
            )
        }
    }

    companion object {
        @JvmField
        val TAG: String = ListPurchasesFragment::class.java.name

        const val ON_PICKED_NEW_PURCHASE: String = "on_picked_new_purchase"

        /**
         * The Tickets tab lives in the main screen.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent =
            MainActivity.createIntent(context, false)

        @JvmStatic
        fun newIntent(context: Context): Intent = createIntent(context)

        /**
         * Restore prompt: "yes" opens the restore list.
         */
        @JvmStatic
        fun onRestoreDialogConfirmed(context: Context, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            context.startActivity(
                Intent().setClassName(context, "no.calvadex.mobile.activity.ListRestoreActivity")
            )
        }

        @JvmStatic
        fun onRestoreDialogDismissed(context: Context, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Asks whether tickets should be restored from another phone.
         */
        @JvmStatic
        fun showRestorePrompt(context: Context) {
            AlertDialog.Builder(context)
                .setTitle(R.string.restore)
                .setMessage(R.string.restore_prompt_message)
                .setPositiveButton(R.string.restore, ListPurchasesDialogClickListener(0, context))
                .setNegativeButton(R.string.cancel, ListPurchasesDialogClickListener(1, context))
                .show()
        }
    }
}
