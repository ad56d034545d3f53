/*
 * Adds option loading on top of the base sheet. After the view is created, the sheet either shows
 * a version-not-supported error or calls loadPurchaseOptions. That call clears the content, makes
 * sure one ErrorDialogPresenter exists, and launches LoadProductOwnersCoroutine with a
 * FragmentDataCallback. Errors go through the companion showError, which expands the sheet and
 * hands the error to the same presenter. A result carrying REQUEST_CODE reloads the options on the
 * view's next post.
 */
package app.purchase.parcel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import app.cache.UpdateMode
import app.fragment.controller.ErrorDialogPresenter
import app.login.LoadProductOwnersCoroutine
import app.messages.MessageCode
import app.model.ActionDef
import app.products.model.ActionQuery
import app.products.model.ProductOwnerDef
import app.requests.launchRequest
import app.service.Logger
import app.ticket.TicketButton
import app.ticket2.FindJourneyRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.ClickActionListener
import no.calvadex.mobile.activity.fragment.FragmentDataCallback
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.MessageException

internal abstract class PurchaseSheetFragment : BasePurchaseSheetFragment() {

    /**
     * Created lazily by ensureOptionsController(true) and then reused, so only one presenter is
     * added to controllers.
     */
    private var optionsController: ErrorDialogPresenter? = null

    /**
     * Filled from the "fjr" argument's actionIds in onViewCreated; stays null when that argument
     * or its ids are missing.
     */
    var actions: List<*>? = null

    final override fun updateTitle() {
        binding.titleTxt.text = getString(sheetType.text)
    }

    @Suppress("DEPRECATION")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.log(TAG, "Got request code ${requestCode}. Result code: ${resultCode}", true)
        if (requestCode == REQUEST_CODE)
            // Posted so the reload runs later; isAdded is checked again because the fragment may
            // have been detached in between, and nothing happens when there is no view.
            view?.post { if (isAdded) loadPurchaseOptions() }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelable<FindJourneyRequest>("fjr")?.actionIds?.let {
            actions = it
        }
        // With no context the comparison yields false and the else branch runs, but
        // loadPurchaseOptions then returns at its own context check.
        if (context?.let { dataStoreManager.versionUpgrade.mustUpgrade(it) } == true)
            context?.let { context ->
                showError(
                    this,
                    MessageException(
                        MessageCode(
                            "VERSION_NOT_SUPPORTED",
                            dataStoreManager.versionUpgrade.formatUpgradeVersionString(context)
                        ),
                        traceId = traceId
                    )
                )
            }
        else
            loadPurchaseOptions()
    }

    /**
     * Passes false so that an existing presenter is dismissed and no new one is created just for
     * clearing.
     */
    fun clearContent()
    {
        binding.newTicketGrp.removeAllViews()
        binding.bottomOptionsGrp.removeAllViews()
        binding.ticketOptionsGrp.visibility = View.GONE
        ensureOptionsController(false)?.onDismiss()
    }

    /**
     * With create false, returns the current presenter or null. With create true but no context,
     * returns null. Otherwise it adds a TicketButton with a generated id to progressStatusViewGrp
     * and gives that id to the new presenter.
     */
    fun ensureOptionsController(create: Boolean): ErrorDialogPresenter? {
        if (optionsController == null && create) {
            val context = context ?: return optionsController
            val statusViewId = TicketButton(context).run {
                id = View.generateViewId()
                binding.progressStatusViewGrp.addView(this)
                id
            }
            val presenter = ErrorDialogPresenter(
                this,
                dataStoreManager,
                traceId,
                statusViewId
            )
            controllers.add(presenter)
            optionsController = presenter
            // Network-available callbacks are routed back to this same presenter.
            presenter.networkReceiver = { presenter.onNetworkAvailable() }
        }
        return optionsController
    }

    /**
     * Inflated with the grid only for its layout params and not attached; the caller must add the
     * returned view.
     */
    fun createTicketButton(actionDef: ActionDef, productOwner: ProductOwnerDef, grid: GridLayout): ViewGroup =
        (LayoutInflater
        .from(context)
        .inflate(R.layout.new_ticket_tall_button, grid, false) as ViewGroup)
        .apply {
            // Add some text
            requireViewById<TextView>(R.id.text_txt).text = actionDef.getName()
            // Add icon if we have it
            requireViewById<ImageView>(R.id.icon).apply {
                // The icon bitmap is requested at the ImageView's layout width; when none is
                // returned, the icon view is hidden.
                val bitmap = actionDef.getIconBitmap(layoutParams.width)
                bitmap?.let {
                    setImageBitmap(it)
                    setColorFilter(context.getColor(R.color.black_56_solid))
                }
                visibility = if (bitmap == null) View.GONE else View.VISIBLE
            }
            setOnClickListener(ClickActionListener(actionDef, this@PurchaseSheetFragment, this, productOwner, 1))
        }

    abstract fun getPrimaryButtonData(): ActionQuery

    abstract fun getSecondaryButtonData(): ActionQuery

    /** The companion's showError for this sheet (FragmentDataCallback's server-error case). */
    fun showError(error: AppException) = showError(this, error)

    fun loadPurchaseOptions() {
        val context = context ?: return
        clearContent()
        val options = ensureOptionsController(true) ?: return
        // Falls back to the fixed id 190 when the product-owner argument is missing.
        val productOwnerId =
            (arguments?.getParcelable<ProductOwnerDef>(ProductOwnerDef.bundleKey())?.id ?: 190)
        val dataStoreManager = dataStoreManager
        val callback = FragmentDataCallback(context, this, options, dialogController)
        launchRequest(
            dataStoreManager,
            traceId,
            callback,
            LoadProductOwnersCoroutine(dataStoreManager, traceId, productOwnerId, UpdateMode.NORMAL_UPDATED, null)
        )
    }

    companion object {
        /**
         * Clears the content first so that earlier options disappear, then fully expands the sheet
         * when a dialog exists. It creates the presenter if needed so the error always has
         * somewhere to show.
         */
        fun showError(pf: PurchaseSheetFragment, error: AppException) {
            pf.clearContent()
            pf.behavior?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // Show the bottom sheet completely
                skipCollapsed = true
            }
            pf.ensureOptionsController(true)?.onError(error)
        }

        @JvmField val TAG = PurchaseSheetFragment::class.java.name
    }
}
