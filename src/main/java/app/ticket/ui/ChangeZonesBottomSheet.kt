/*
 * A bottom sheet offering ticket-change options. In `onCreate` it registers offline and error
 * controllers before calling `super.onCreate`. `onViewCreated` rebuilds the ticket from the
 * arguments, shows each row only when the ticket meets its conditions, and attaches one shared
 * listener to every `ClickableRow` child of the root. A click on the second row's panel sends a
 * result to the target and removes the sheet.
 */
package app.ticket.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import common.fragmentDelegate
import app.fragment.controller.ControllerActivity
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.ticket2.DateTimeUtils
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.ClickableRow
import no.calvadex.mobile.activity.fragment.BaseScreenFragment
import app.model.TicketWrapper
import ticketstatus.CountGroup
import viewutil.formatDateTime

class ChangeZonesBottomSheet : ControllerActivity() {
    var ticket: TicketWrapper? = null
    private val binding by fragmentDelegate(ChangeTicketBindingFunction)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The controllers are added before `super.onCreate`, so they are registered by the time
        // the base class runs its own creation steps.
        addController(OfflineSnackbarController(this))
        addController(ErrorDialogController(this, dataStoreManager, traceId))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the arguments carry no ticket bundle, any `ticket` set earlier is kept; if there is
        // none, the next line throws.
        arguments?.getBundle(TicketWrapper.key())?.let {
            ticket = TicketWrapper(it)
        }

        val currentTicket = ticket ?: throw IllegalStateException("No ticket passed to ChangeZonesBottomFragment")

        // The `== true` check treats any value other than true as not renewable.
        if (currentTicket.isValidAndRenewable() == true) {
            binding.firstRow.visibility = View.VISIBLE
            // Without an attached context, the row is still shown but its sub-label is not set.
            context?.let { context ->
                val validityDate = DateTimeUtils.fromEpochMillis(currentTicket.validityMillis).plusDays(1)
                binding.firstRow.setSubLabelText(
                    getString(R.string.change_ticket_title, formatDateTime(validityDate, context, false))
                )
            }
        }

        // All three checks must pass, and the status is evaluated at the current clock time.
        if (currentTicket.getStatus(System.currentTimeMillis()) == CountGroup.VALID && currentTicket.priceInfo.isFree.not() && currentTicket.productTemplate.canChangeZones) {
            binding.secondRow.visibility = View.VISIBLE
        }

        // One listener for every menu row among the root view's children
        val listener = View.OnClickListener(::onChange)
        // Only direct children are scanned, so a `ClickableRow` nested deeper gets no listener.
        val rootView = view as ViewGroup
        for (index in 0 until rootView.childCount) {
            (rootView.getChildAt(index) as? ClickableRow)?.setOnClickListener(listener)
        }
    }

    private fun onChange(view: View) = when (view) {
        // A row hands its clicks to its panel. Change zones: the ticket screen (the target) starts it.
        binding.secondRow.requireViewById<View>(R.id.panel_grp) -> {
            // If no target is set, nothing receives the result, but the sheet is still removed.
            targetFragment?.onActivityResult(BaseScreenFragment.RA_CHANGE_ZONES, Activity.RESULT_OK, null)
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
        else -> Unit
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.change_ticket_bottom_sheet_fragment, container, false)

    /** Shows the sheet over the screen's content (tagged [tag]). */
    fun show(manager: androidx.fragment.app.FragmentManager, tag: String) {
        // The sheet is added on top of the platform content container; the `tag` is what a later
        // lookup by `TAG` would use.
        manager.beginTransaction().add(android.R.id.content, this, tag).commit()
    }

    companion object {
        /**
         * The fully qualified class name, for use as a fragment tag.
         */
        @JvmField
        val TAG: String = ChangeZonesBottomSheet::class.java.name
    }
}
