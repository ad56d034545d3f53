package no.calvadex.mobile.activity.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.ui.binding.ListPurchasesFragmentBinding
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.fylkestrafikk.tromsbillett.R
import ui.fragmentDelegate

/**
 * The Tickets tab (J05): valid and upcoming tickets and pickup codes, refreshed every 15 seconds
 * while shown. A tap opens the ticket or pickup code, a long press starts multi-select with a
 * contextual action bar (delete), and a swipe deletes one purchase.
 *
 * The list loading, selection, delete and inspection members wait for the ticket models
 * (see /work/notes/listpurchases-pending-p3.kt); until then the tab shows its loading state.
 */
class ListPurchasesFragment : FragmentControllerBase(R.layout.list_purchases_fragment) {

    private val binding by fragmentDelegate(ListPurchasesFragmentBinding::bind)
    lateinit var dialogController: ErrorDialogController
    private lateinit var offlineSnackbarController: OfflineSnackbarController

    /** The extras of the last main-screen intent (a picked purchase), for the purchase flow. */
    var pendingMainExtras: Bundle? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Controllers are added before super.onCreate, as in the other list screens.
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.purchaseListGrp.layoutManager = LinearLayoutManager(view.context)
    }

    fun startConfirmPurchase(intent: Intent) {
        startActivity(intent)
    }

    /**
     * MainActivity hands on its intent: a purchase picked in the travel planner goes on to the
     * purchase flow.
     */
    fun handleMainIntent(intent: Intent) {
        pendingMainExtras = intent.extras
    }

    companion object {
        @JvmField
        val TAG: String = ListPurchasesFragment::class.java.name

        const val ON_PICKED_NEW_PURCHASE: String = "on_picked_new_purchase"

        private const val MAIN_ACTIVITY = "no.calvadex.mobile.activity.MainActivity"

        /**
         * The Tickets tab lives in the main screen (its default tab).
         */
        @JvmStatic
        fun createIntent(context: Context): Intent =
            Intent().setClassName(context, MAIN_ACTIVITY)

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
