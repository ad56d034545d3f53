/*
 * Provides the shared base for the purchase bottom sheets. It inflates one common layout and
 * registers an error-dialog controller and an offline-snackbar controller before the superclass
 * onCreate runs. It then calls the subclass's updateTitle once the view exists. Subclasses supply
 * the sheet type and may override actionsFor and onActionsChanged. Purchases start through
 * openPurchaseFlow or showPurchaseDialog, which pass the request to check together with a
 * FragmentResultHandler that carries both controllers.
 */
package app.purchase.parcel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.checkout.check
import app.purchase.parcel.SheetControllerFragment as ControllerFragment
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.fragment.support.fragmentDelegate
import app.model.ActionDef
import app.pickup2.ActionPurchaseRequest
import app.pickup2.ActionSourceRequest
import app.pickup2.ParcelablePurchaseRequest
import app.pickup2.PurchaseSource
import app.products.model.ActionCatalog
import app.ticket2.ActionsData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.FragmentResultHandler
import no.calvadex.mobile.databinding.NewPurchaseBottomSheetFragmentBinding

internal abstract class BasePurchaseSheetFragment : ControllerFragment() {
    /**
     * Bound with the layout's generated bind function, so it depends on the view that onCreateView
     * inflates.
     */
    val binding: NewPurchaseBottomSheetFragmentBinding by fragmentDelegate(NewPurchaseBottomSheetFragmentBinding::bind)

    /** The same binding, as the sheet's layout listener reads it. */
    val binding2: NewPurchaseBottomSheetFragmentBinding get() = binding

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dialogController: ErrorDialogController

    lateinit var offlineSnackbarController: OfflineSnackbarController

    /**
     * Looked up again on each read: null while no dialog exists or when the dialog has no
     * design_bottom_sheet view, otherwise the behavior attached to that frame.
     */
    val behavior: BottomSheetBehavior<FrameLayout>?
        get() {
        val dialog = dialog
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        return if (bottomSheet != null) BottomSheetBehavior.from(bottomSheet) else null
    }

    abstract val sheetType: SheetType

    open fun actionsFor(actionsData: ActionCatalog): Collection<View> = emptyList()

    /**
     * Resolved on each read; throws IllegalStateException when the host activity does not
     * implement the interface or no activity is attached.
     */
    val listener: PurchaseSheetInteractionListener
        get() = activity as? PurchaseSheetInteractionListener ?: throw IllegalStateException("Activity ${activity?.javaClass?.simpleName} must implement NewPurchaseBottomFragmentListener")

    open fun onActionsChanged(actionsData: ActionsData) {}

    /**
     * Final so subclasses cannot change the order: both controllers are created, stored in their
     * lateinit fields and registered before super.onCreate runs.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        addController(ErrorDialogController(this, dataStoreManager, traceId).also { dialogController = it })
        addController(OfflineSnackbarController(this).also { offlineSnackbarController = it })
        super.onCreate(savedInstanceState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here (attachToRoot false); the fragment framework adds the returned view
        // itself.
        return inflater.inflate(
            R.layout.new_purchase_bottom_sheet_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
    }

    abstract fun updateTitle()

    /**
     * PICKUP_CODE sheets build a source request and every other type builds a purchase request;
     * both are tagged FRONT_BUTTON.
     */
    fun openPurchaseFlow(type: SheetType, actionDef: ActionDef) {
        showPurchaseDialog(
            if (type == SheetType.PICKUP_CODE)
                ActionSourceRequest(actionDef, PurchaseSource.FRONT_BUTTON)
            else ActionPurchaseRequest(actionDef, PurchaseSource.FRONT_BUTTON)
        )
    }

    fun showPurchaseDialog(purchaseRequest: ParcelablePurchaseRequest) {
        // When the fragment has no context, the request is dropped without any feedback.
        context?.also { context ->
            purchaseRequest.check(dataStoreManager, traceId, FragmentResultHandler(
                context,
                this@BasePurchaseSheetFragment,
                purchaseRequest,
                dialogController,
                offlineSnackbarController,
            ))
        }
    }

    companion object {
        /**
         * PurchaseSheetFragment.onActivityResult compares incoming codes against this value to
         * decide whether to reload the options.
         */
        const val REQUEST_CODE = 4082
    }
}
