/*
 * Lists the user's purchases, loaded through FavoriteActions.loadPurchases, and offers a
 * contextual action bar selection mode for emailing the receipts of chosen tickets. onCreate
 * registers the error dialog and offline snackbar controllers and obtains
 * InvalidPurchasesViewModel, which holds the action mode, the selected tickets and the
 * invalidPurchases map so they outlive the view. onViewCreated starts the load and restores
 * selection mode if it is still active. onListObserverUpdate shows a purchase list and keeps the
 * scroll position. Sending runs from onMenuSendReceiptClicked through either email registration or
 * the email dialog into doSendReceipts, which hands the sendable selected tickets to
 * ReceiptSender.
 */
package no.calvadex.mobile.activity.fragment

import app.payment2.FavoriteActions
import app.cards.InvalidPurchasesAdapter
import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.ItemTouchHelper
import app.cache.UpdateMode
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import count.CountGroup
import app.dialog.DialogText
import app.dialog.SelectionCallback
import app.viewmodel.ViewModelCallback
import app.service.Logger2
import app.model.TicketModel
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import app.ui.binding.ListInvalidPurchasesFragmentBinding
import no.calvadex.mobile.viewmodel.InvalidPurchasesViewModel
import app.pickup.StatusColor
import androidx.lifecycle.ViewModelProvider as ViewModelProviderFactory
import app.ticket.query.PurchaseQuery
import receipt.ReceiptSender
import session.UserSession
import app.swipe.SwipeDeleteCallback
import toolbar.findToolbar
import ui.fragmentDelegate
import ui.isFragmentReady
import app.ticket2.DateTimeUtils
import app.ticket2.TrimmedText

class ListInvalidPurchasesFragment : FragmentControllerBase(R.layout.list_invalid_purchases_fragment)
{
    private val binding by fragmentDelegate(ListInvalidPurchasesFragmentBinding::bind)
    lateinit var dialogController : ErrorDialogController
    lateinit var invalidPurchasesViewModel : InvalidPurchasesViewModel
    private lateinit var offlineSnackbarController : OfflineSnackbarController

    /**
     * One listener instance is kept so that displayInputEmailDialog and onResume attach the same
     * handler, routing the entered email to doSendReceipts.
     */
    private val onInputEmailDialogListener = object : SelectionCallback {
        override fun onSelection(enteredEmail : TrimmedText)
        {
            doSendReceipts(enteredEmail)
        }
    }

    private var itemTouchHelper : ItemTouchHelper? = null

    /**
     * The launcher is registered in a property initializer because AndroidX requires result
     * launchers to be registered before the fragment is created. Only a RESULT_OK result that
     * carries the TrimmedText bundle triggers sending, so a cancellation or a missing bundle sends
     * nothing.
     */
    private val emailRegistrationResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getBundleExtra(TrimmedText.BUNDLE_KEY)?.let {
                doSendReceipts(TrimmedText(it))
            }
        }
    }

    private fun createInvalidPurchasesAdapter() : InvalidPurchasesAdapter {
        return InvalidPurchasesAdapter(
            invalidPurchasesViewModel,
            PurchaseClickListener(this)
        )
    }

    /**
     * Deactivate Selection Mode and stop the CABMode (CAB = Contextual Action Bar)
     */
    fun disableCAB() {
        // Finishes the action mode, drops the reference and empties both selection collections,
        // then updateCAB loads the purchases again.
        invalidPurchasesViewModel.actionMode?.finish()
        invalidPurchasesViewModel.actionMode = null
        invalidPurchasesViewModel.selectedPurchases.clear()
        invalidPurchasesViewModel.invalidPurchases.clear()
        updateCAB()
    }

    private fun displayInputEmailDialog(email : TrimmedText) {
        val dialogText = DialogText(
            title =  getString(R.string.send_receipt_singular),
            message = getString(R.string.dialog_enter_email_message_view_ticket),
            okMessage = getString(R.string.send_cap),
            cancelMessage = getString(R.string.cancel)
        )

        val emailDialog = FavoriteActions.createEmailDialog(
            dialogText,
            email,
            false
        )

        emailDialog.setOnInputEmailListener(onInputEmailDialogListener)
        emailDialog.showDialog(this)
    }

    /**
     * When this activity is the task root, finishing it alone would close the task, so the
     * purchase list is started first.
     */
    private fun doNavigateUp() {
        activity?.let {
            if (it.isTaskRoot) {
                startActivity(ListPurchasesFragment.createIntent(it))
            }

            it.finish()
        }
    }

    /**
     * Sends the receipts of the selected sendable tickets to the given email address.
     */
    private fun doSendReceipts(email: TrimmedText) {
        // Sending happens only while selection mode is active, so an email that arrives after the
        // selection was dismissed is ignored.
        if (!invalidPurchasesViewModel.isActionModeActive())
        {
            return
        }
       val context = context ?: return

        val selectedPurchases = invalidPurchasesViewModel.selectedPurchases

        // Only sendable tickets are passed on. For example, 3 selected tickets of which 2 are
        // sendable give 2 receipts.
        val sendableTickets = ArrayList<TicketModel>()
        for (ticket in selectedPurchases) {
            if (ticket.isSendable()) {
                sendableTickets.add(ticket)
            }
        }

        // Exactly one ticket picks the singular spinner text, and any other count, including 0,
        // picks the plural one.
        val spinnerText = if (sendableTickets.size == 1) {
            context.getString(R.string.sending_receipt_spinner_singular)
        } else {
            context.getString(R.string.sending_receipt_spinner_plural)
        }

        ReceiptSender.send(
            dataStoreManager,
            fragmentTraceId,
            email,
            sendableTickets,
            FragmentResultHandler(
                context,
                this,
                spinnerText,
                sendableTickets,
                dialogController,
                offlineSnackbarController,
                email.toBundle()
            )
        )
    }

    private fun initObserver() {
        val context = context ?: return

        val fallback = UpdateMode.WITH_FALLBACK

        val callback = FragmentCallback2(
            context,
            this,
            dialogController,
            offlineSnackbarController
        )

        // The query excludes the INVALID stop group and the INVALID status color, and the load
        // uses the WITH_FALLBACK update mode.
        val filterQuery = PurchaseQuery()
        filterQuery.excludedStops = arrayOf(CountGroup.INVALID)
        filterQuery.excludedZones = arrayOf(StatusColor.INVALID)

        Logger2.log(
            InvalidPurchasesViewModel.TAG,
            "Looking up new LiveData",
            null,
            fragmentTraceId
        )

        val repositoryCallback = ViewModelCallback(
            invalidPurchasesViewModel,
            callback,
            callback.context
        )

        FavoriteActions.loadPurchases(
            filterQuery,
            fallback,
            invalidPurchasesViewModel.repository,
            fragmentTraceId,
            repositoryCallback
        )
    }

    fun onListObserverUpdate(purchases : List<TicketModel>) {
        // Updates that arrive while the fragment is not ready are dropped and leave the views
        // unchanged.
        if (!isFragmentReady(this)) {
            return
        }

        binding.loadingView.visibility = View.GONE
        binding.errorView.visibility = View.GONE

        // An empty list shows the empty view and returns before any adapter is created or touched.
        if (purchases.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            return
        } else {
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        val context = context ?: return

        // An existing adapter is reused. Only a newly created one also gets a fresh
        // ItemTouchHelper with SwipeDeleteCallback, so swipe handling is built once per adapter.
        val adapter = binding.recyclerView.adapter as? InvalidPurchasesAdapter ?:
        createInvalidPurchasesAdapter()
            .also { itemTouchHelper = ItemTouchHelper(
                SwipeDeleteCallback(
                    context,
                    PurchaseSwipedHandler.INSTANCE
                )
            ) }

        // The layout manager state is saved before the data is submitted and the adapter
        // reassigned, then restored afterwards, so the scroll position survives each update.
        val state = binding.recyclerView.layoutManager?.onSaveInstanceState()
        // lastUpdated is stamped with the current wall-clock time in milliseconds on every update.
        adapter.lastUpdated = System.currentTimeMillis()
        adapter.dataSource.submitList(purchases, null)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager?.onRestoreInstanceState(state)
    }

    /**
     * Event handler for the send receipt action on the Selection Mode Menu
     * If the user has no email address stored via UserSession, the email
     * registration is opened first, otherwise the email input dialog is shown
     */
    fun onMenuSendReceiptClicked() {
        val context = context ?: return

        val storedEmail = UserSession.load(context)
        // A stored email whose text is null means none is registered. The registration screen is
        // then launched, and its result reaches doSendReceipts through
        // emailRegistrationResultLauncher.
        if (storedEmail.text == null) {
            val intent = EmailRegistrationFragment.createIntent(context, true)
            emailRegistrationResultLauncher.launch(intent)
        } else {
            displayInputEmailDialog(UserSession.load(context))
        }
    }

    /**
     * Click handler for clicks on the simplified list items
     * in the Receipt Selection Mode
     *
     * If the clicked item is in the list of already selected items, then deselect it
     * otherwise select it
     */
    fun purchaseWrapperClickInCAB(ticket : TicketModel) {
        // Toggles the ticket. Removing it also deletes its invalidPurchases entry, keyed by
        // DateTimeUtils.toKey of the parsed validFrom, while adding it leaves invalidPurchases
        // untouched. Both branches invalidate the action mode so its menu is refreshed, then call
        // updateCAB.
        if (invalidPurchasesViewModel.selectedPurchases.contains(ticket)) {
            // Remove the ticket from the already selected tickets
            val validFrom = DateTimeUtils.parse(ticket.validFrom())
            invalidPurchasesViewModel.invalidPurchases.remove(DateTimeUtils.toKey(validFrom))
            invalidPurchasesViewModel.selectedPurchases.remove(ticket)
            invalidPurchasesViewModel.actionMode?.invalidate()
            updateCAB()
        } else {
            // The clicked ticket is not already selected
            // Add the clicked ticket to the selected tickets
            if (!invalidPurchasesViewModel.selectedPurchases.contains(ticket)) {
                invalidPurchasesViewModel.selectedPurchases.add(ticket)
            }
            invalidPurchasesViewModel.actionMode?.invalidate()
            updateCAB()
        }
    }

    /**
     * Starts the Selection Mode with its Contextual Action Bar
     */
    fun startPickPurchasesMode() {
        val activity = activity
        if (activity != null)
        {
            // The action mode is stored in the view model so it outlives view recreation, and
            // onViewCreated restarts it when isActionModeActive reports true.
            invalidPurchasesViewModel.actionMode = activity.findToolbar().startActionMode(
                PurchasesActionModeCallback(this, activity)
            )
        }

        updateCAB()
    }

    /**
     * The Contextual Action Bar
     * Entry point for handling Selection mode actions
     *
     * Removes the observers of the action mode LiveData and observes the purchases again
     */
    fun updateCAB() {
        // viewLifecycleOwner throws when no view exists, so updateCAB must only run while the
        // fragment's view is alive.
        val owner = viewLifecycleOwner
        val response = invalidPurchasesViewModel.actionModeLiveData

        // Observers of actionModeLiveData are removed only when active ones exist, and the
        // purchases are then loaded again.
        if (response != null && response.hasActiveObservers())
        {
            response.removeObservers(owner)
        }

        initObserver()
    }

    override fun onCreate(savedInstanceState : Bundle?) {

        // Controllers are added before super.onCreate so they are already registered when the base
        // class's onCreate runs.
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))

        // Any other controllers to manage the behavior of the fragment goes here
        super.onCreate(savedInstanceState)

        // The provider is scoped to this fragment, so the view model and its selection state
        // survive configuration changes.
        val factory = ViewModelProviderFactory(this)
        invalidPurchasesViewModel = factory.get(InvalidPurchasesViewModel::class.java)
    }

    companion object {
        @JvmField val TAG : String = ListInvalidPurchasesFragment::class.java.name
    }

    /**
     * Back is consumed only when the activity is the task root, where doNavigateUp opens the
     * purchase list first. Otherwise, returning false leaves the key to default handling.
     */
    fun onKeyDown(keyCode : Int) : Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.let {
                if (it.isTaskRoot) {
                    doNavigateUp()
                    return true
                }
            }
        }

        return false
    }

    /**
     * Verify if there exists an active dialog, if so set the input email
     * listener
     */
    override fun onResume() {
        super.onResume()

        // Reattaches the listener to an email dialog already present in the parent fragment
        // manager, such as one restored after recreation, so its entry still reaches
        // doSendReceipts.
        FavoriteActions.findEmailDialog(parentFragmentManager)?.let {
            it.setOnInputEmailListener(onInputEmailDialogListener)
        }
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receipt Observer
        // Restores the Selection Mode if it was still active.
        initObserver()

        // Restarts the contextual action bar when the view model still holds an active action
        // mode.
        if (invalidPurchasesViewModel.isActionModeActive()) {
            startPickPurchasesMode()
        }
    }
}
