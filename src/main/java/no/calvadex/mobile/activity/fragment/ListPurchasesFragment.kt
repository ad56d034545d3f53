/*
 * Drives the Tickets tab's list through a chain on the main-thread updateHandler. Resuming or
 * showing the tab posts a request, loadList asks PurchasesViewModel for the purchases through
 * PurchaseListLoad, ListPurchasesObserver watches a successful load, and onListObserverUpdate puts
 * the list into the TicketListAdapter and runs ListUpdateAction. Pausing or hiding the tab clears
 * the handler, which ends any queued update. Selection lives in PurchaseSelectionController over a
 * PendingSelectionViewModel. The action bar's delete and a swipe both hide purchases through
 * TicketService with FragmentActionCallback, and restoreItems unhides them. The companion holds
 * the intent factories and the restore prompt.
 */
package no.calvadex.mobile.activity.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import no.calvadex.mobile.activity.ListRestoreActivity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.UpdateMode
import app.cards.TicketListAdapter
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.loading.FragmentLocalRequest
import app.model.TicketModel
import app.model.TicketWrapper
import app.payment2.TicketService
import app.swipe.SwipeDeleteCallback
import app.service.Logger2
import app.ticket2.PurchasePanel
import app.ticket2.PurchaseSelectionController
import app.viewmodel.PendingSelectionViewModel
import common.isFragmentReady
import kotlin.jvm.internal.Ref
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.viewmodel.PurchasesViewModel
import no.fylkestrafikk.tromsbillett.R
import toolbar.findToolbar
import ui.fragmentDelegate

/**
 * The Tickets tab: valid and upcoming tickets and pickup codes, refreshed every 15 seconds
 * while shown. A tap opens the ticket or pickup code, a long press starts multi-select with a
 * contextual action bar (delete), and a swipe deletes one purchase.
 *
 * The inspection member waits for its facade calls.
 */
class ListPurchasesFragment : FragmentControllerBase(R.layout.list_purchases_fragment) {

    /**
     * View binding made by fragmentDelegate through ListPurchasesFragmentBinder; the list, spinner
     * and status text are reached only through it.
     */
    private val binding by fragmentDelegate(ListPurchasesFragmentBinder.INSTANCE::invoke)
    /**
     * Set in onCreate and handed to PurchaseListLoad and to the delete, undo and swipe callbacks,
     * which all report errors through it.
     */
    lateinit var dialogController: ErrorDialogController
    private lateinit var offlineSnackbarController: OfflineSnackbarController
    private lateinit var purchasesViewModel: PurchasesViewModel
    /**
     * Set in onCreate; holds the action mode and the selection, and its filter decides which
     * purchases loadList asks for.
     */
    lateinit var pickPurchasesHandler: PurchaseSelectionController

    /**
     * Null while swipe-to-delete is off; enableSwipeToDelete checks it so a second helper is never
     * attached.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Runs every queued list update on the main looper, so loads start on the main thread and one
     * removeCallbacksAndMessages(null) cancels them all.
     */
    private val updateHandler = Handler(Looper.getMainLooper())

    /** The extras of the last main-screen intent (a picked purchase), for the purchase flow. */
    var pendingMainExtras: Bundle? = null
        /**
         * Written only by handleMainIntent; it stays null until MainActivity hands on an intent,
         * and also when that intent has no extras.
         */
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Controllers are added before super.onCreate, as in the other list screens.
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        // Both controllers take the fragment itself; the error dialog also gets the store and the
        // fragment's trace id.
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        super.onCreate(savedInstanceState)

        // The factory captures the store read here rather than the fragment.
        val store = dataStoreManager
        // The provider is scoped to the fragment: the factory runs only when no model of the asked
        // class is stored yet.
        val provider = ViewModelProvider(this, object : ViewModelProvider.Factory {
            // PurchasesViewModel needs the store. Any other class, such as
            // PendingSelectionViewModel, is built through its no-argument constructor by
            // reflection, which throws if there is none.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                if (modelClass == PurchasesViewModel::class.java) PurchasesViewModel(store) as T
                else modelClass.getDeclaredConstructor().newInstance()
        })
        purchasesViewModel = provider[PurchasesViewModel::class.java]
        // The controller is rebuilt on every onCreate, while the PendingSelectionViewModel under
        // it is kept by the provider for as long as the fragment's ViewModel store lasts.
        pickPurchasesHandler = PurchaseSelectionController(provider[PendingSelectionViewModel::class.java])
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.purchaseListGrp.layoutManager = LinearLayoutManager(view.context)
        binding.purchaseListGrp.adapter = TicketListAdapter(pickPurchasesHandler, this)
        enableSwipeToDelete()
        // The buy entry: the new-purchase sheet with the owner's ticket types.
        view.findViewById<View>(R.id.buy_ticket_btn)?.setOnClickListener { showNewPurchaseSheet() }
        // A main-screen start that asks for the buy screen (MainActivity.createIntent(context, true)).
        if (savedInstanceState == null && arguments?.getBoolean(no.calvadex.mobile.activity.MainActivity.EXTRA_OPEN_BUY_SCREEN) == true) {
            // Guarded by a null savedInstanceState: after a recreation the child fragment manager
            // brings back a sheet that was showing, so it is not opened twice.
            showNewPurchaseSheet()
        }
    }

    /** Opens the ticket sheet (once; a second tap while it shows does nothing). */
    fun showNewPurchaseSheet() {
        if (childFragmentManager.findFragmentByTag(NEW_PURCHASE_SHEET) == null) {
            app.purchase.parcel.TicketSheetFragment().show(childFragmentManager, NEW_PURCHASE_SHEET)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts with a fresh load, because onPause dropped whatever was queued.
        requestListUpdate(UpdateListRequest(true, 0L, null, 0x1D))
    }

    override fun onPause() {
        // Regular updates run only while the tab is shown.
        updateHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    /**
     * Switching tabs by hide and show does not pause the fragment, so the queue is dropped here
     * too and refilled when the tab shows again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            updateHandler.removeCallbacksAndMessages(null)
        } else {
            requestListUpdate(UpdateListRequest(true, 0L, null, 0x1D))
        }
    }

    /**
     * Runs a list update after the request's delay; with removeOtherRequests the pending ones are
     * dropped first.
     */
    fun requestListUpdate(request: UpdateListRequest) {
        // Without the flag the new request joins any already queued, and all of them run.
        if (request.removeOtherRequests) {
            updateHandler.removeCallbacksAndMessages(null)
        }
        // A delay of 0 still posts, so the load runs on a later pass of the main loop, never
        // inside this call.
        updateHandler.postDelayed({ loadList(request) }, request.delayMs)
    }

    private fun loadList(request: UpdateListRequest) {
        // A post that fires after the fragment has left its activity, or while it is not ready,
        // does nothing, and no further update is queued from here.
        val context = context ?: return
        if (!isFragmentReady()) return
        // The request goes into a Ref.ObjectRef box, the form PurchaseListLoad passes on to
        // ListPurchasesObserver.
        val holder = Ref.ObjectRef<UpdateListRequest>()
        holder.element = request
        Logger2.log(TAG, "Loading purchases", null, fragmentTraceId)
        // The selection controller's filter decides which purchases are loaded; WITH_FALLBACK and
        // the request's completeRedraw pass through unchanged.
        purchasesViewModel.loadPurchases(
            fragmentTraceId,
            pickPurchasesHandler.filter,
            UpdateMode.WITH_FALLBACK,
            PurchaseListLoad(context, this, holder),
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
        // Skipped unless isFragmentReady, since the observer can deliver after the screen has
        // gone.
        if (!isFragmentReady()) return
        // The spinner stays up until the first list is delivered.
        binding.progressCircular.visibility = View.GONE
        val adapter = binding.purchaseListGrp.adapter as TicketListAdapter
        // A null list empties the adapter first, so the new list is bound from scratch instead of
        // being compared row by row with the old one.
        if (completeRedraw) {
            adapter.submitList(null)
        }
        adapter.submitList(list)
        ListUpdateAction(this, list, startRegularUpdates, callback).invoke()
    }

    fun updateHeaderViews(isEmpty: Boolean) {
        if (!isFragmentReady()) return
        // The header belongs to the adapter and refreshes from the store together with the list
        // view.
        val header = (binding.purchaseListGrp.adapter as TicketListAdapter).getHeader()
        header.refresh(dataStoreManager, binding.purchaseListGrp, false)
        // The header's own text says there are no tickets; the status text stands in only when a card replaces it.
        binding.statusTxt.visibility = if (isEmpty && header.currentView !is TextView) View.VISIBLE else View.GONE
    }

    fun updateBottomViews() {
        if (!isFragmentReady()) return
        // Rebinds every row the adapter holds.
        binding.purchaseListGrp.adapter?.notifyDataSetChanged()
    }

    /**
     * A tap toggles the purchase in action mode, else opens the ticket.
     */
    fun onClick(purchase: TicketModel, panel: PurchasePanel) {
        // While the action bar is up, a tap only changes the selection and opens nothing.
        if (pickPurchasesHandler.hasActionMode()) {
            pickPurchasesHandler.togglePurchase(purchase, panel)
            return
        }
        // With no context, meaning the fragment is detached, the tap is dropped.
        val context = context ?: return
        // TicketModel kinds other than these two wrappers open nothing.
        if (purchase is TicketWrapper) {
            startActivity(ViewTicketIntents.createViewTicketIntent(context, purchase, false, null))
        } else if (purchase is app.model.TicketWrapper2) {
            // A pickup code opens its own screen.
            startActivity(ViewPickupCodeIntents.createIntent(context, purchase, null, false))
        }
    }

    /**
     * A long press starts the contextual action bar and selects the purchase.
     */
    fun showCAB(purchase: TicketModel, panel: PurchasePanel): Boolean {
        // The action mode starts only once; later long presses only toggle, so a second long press
        // on a selected row deselects it.
        if (!pickPurchasesHandler.hasActionMode()) {
            startActionMode()
        }
        pickPurchasesHandler.togglePurchase(purchase, panel)
        // Always true: the long press is consumed.
        return true
    }

    private fun startActionMode() {
        // Without an activity no action mode starts, but showCAB still toggles the purchase.
        val activity = activity ?: return
        // The mode starts on the activity's toolbar with PurchasesActionModeCallback kind 1, and
        // the controller keeps it.
        pickPurchasesHandler.actionMode =
            activity.findToolbar().startActionMode(PurchasesActionModeCallback(1, this, activity))
        (activity as? no.calvadex.mobile.activity.MainActivity)?.updateBottomBarVisibility(false)
        pickPurchasesHandler.updateActionModeTitle()
    }

    /**
     * Deletes the selected purchases (TicketService.hidePurchases), then refreshes the list and
     * offers undo (FragmentActionCallback).
     */
    fun onMenuDeleteClicked() {
        val context = context ?: return
        // A copy of the selection, so later changes to the selection do not alter the list being
        // deleted or the one offered for undo.
        val selected = ArrayList<Any?>(pickPurchasesHandler.selectionState.items)
        // With nothing selected, no service call is made.
        if (selected.isEmpty()) return
        TicketService.hidePurchases(dataStoreManager, fragmentTraceId, selected,
            FragmentActionCallback(context, this, selected, dialogController, offlineSnackbarController))
    }

    /**
     * Undo of a delete: the purchases are shown again.
     */
    fun restoreItems(list: List<*>) {
        val context = context ?: return
        // Reports through PickCountryCodeLoader with the fragment's error and offline controllers.
        TicketService.unhidePurchases(dataStoreManager, fragmentTraceId, list,
            PickCountryCodeLoader(context, this, dialogController, offlineSnackbarController))
    }

    fun disableSwipeToDelete() {
        // Attaching to null unhooks the helper from the list; clearing the field lets
        // enableSwipeToDelete attach a new one later.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = null
    }

    /** A swipe deletes one purchase, as the action bar's delete does. */
    fun enableSwipeToDelete() {
        val context = context ?: return
        // Already attached: a second call does nothing.
        if (itemTouchHelper != null) return
        itemTouchHelper = ItemTouchHelper(SwipeDeleteCallback(context) { purchase, _ ->
            val selected = listOf(purchase)
            TicketService.hidePurchases(dataStoreManager, fragmentTraceId, selected,
                FragmentActionCallback(context, this, selected, dialogController, offlineSnackbarController))
        }).also { it.attachToRecyclerView(binding.purchaseListGrp) }
    }

    /**
     * The inspection button of a valid ticket: its ticket screen shows the inspection view.
     */
    fun displayInspectionDialog(ticket: TicketWrapper) {
        val context = context ?: return
        // The same intent as a tap on a ticket row.
        startActivity(ViewTicketIntents.createViewTicketIntent(context, ticket, false, null))
    }

    fun startConfirmPurchase(intent: Intent) {
        startActivity(intent)
    }

    /**
     * MainActivity hands on its intent: a purchase picked in the travel planner goes on to the
     * purchase flow.
     */
    fun handleMainIntent(intent: Intent) {
        // The extras are kept whether or not the buy flag is set, and each new intent replaces
        // them.
        pendingMainExtras = intent.extras
        if (intent.getBooleanExtra(no.calvadex.mobile.activity.MainActivity.EXTRA_OPEN_BUY_SCREEN, false)) {
            showNewPurchaseSheet()
        }
    }

    /**
     * The list load: observes the returned LiveData once (ListPurchasesObserver) with the
     * fragment as lifecycle owner; errors show in the fragment's error dialog.
     */
    private class PurchaseListLoad(
        context: Context,
        private val fragment: ListPurchasesFragment,
        private val holder: Ref.ObjectRef<UpdateListRequest>,
    ) : FragmentLocalRequest(context, fragment, fragment.dialogController, fragment.offlineSnackbarController) {
        /**
         * The data must be LiveData; anything else fails the cast with a ClassCastException.
         */
        override fun onSuccess(data: Any?) {
            @Suppress("UNCHECKED_CAST")
            val liveData = data as LiveData<Any?>
            // Observed with the fragment as owner: values arrive only while it is started, and the
            // observer is removed when it is destroyed.
            liveData.observe(fragment, ListPurchasesObserver(liveData, fragment, holder))
        }

        override fun onError(e: AppException) {
            // Load errors open the fragment's error dialog with code 3030, and no update is queued
            // from here.
            fragment.dialogController.showError(e, 3030)
        }
    }

    companion object {
        /**
         * The class's qualified name, used as the log tag.
         */
        @JvmField
        val TAG: String = ListPurchasesFragment::class.java.name

        /** An update after [autoRefreshInterval] ms that drops the pending ones and keeps updating. */
        @JvmStatic
        fun UpdateListRequest(autoRefreshInterval: Long): UpdateListRequest =
            UpdateListRequest(false, autoRefreshInterval, null, 0x1C)

        const val ON_PICKED_NEW_PURCHASE: String = "on_picked_new_purchase"

        /** The tag of the new-purchase sheet in the tab's child fragments. */
        const val NEW_PURCHASE_SHEET: String = "new_purchase_sheet"

        /**
         * The Tickets tab lives in the main screen (its default tab).
         */
        @JvmStatic
        fun createIntent(context: Context): Intent =
            Intent(context, no.calvadex.mobile.activity.MainActivity::class.java)

        /**
         * The same intent as createIntent.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent = createIntent(context)

        /**
         * Restore prompt: "yes" opens the restore list.
         */
        @JvmStatic
        fun onRestoreDialogConfirmed(context: Context, dialog: DialogInterface, which: Int) {
            // The prompt closes before the restore list opens.
            dialog.dismiss()
            context.startActivity(
                Intent(context, ListRestoreActivity::class.java)
            )
        }

        /**
         * The cancel button only closes the prompt.
         */
        @JvmStatic
        fun onRestoreDialogDismissed(context: Context, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Asks whether tickets should be restored from another phone.
         */
        @JvmStatic
        fun showRestorePrompt(context: Context) {
            // Kinds 0 and 1 of ListPurchasesDialogClickListener, each holding the context, serve
            // the positive and negative buttons.
            AlertDialog.Builder(context)
                .setTitle(R.string.restore)
                .setMessage(R.string.restore_prompt_message)
                .setPositiveButton(R.string.restore, ListPurchasesDialogClickListener(0, context))
                .setNegativeButton(R.string.cancel, ListPurchasesDialogClickListener(1, context))
                .show()
        }
    }
}
