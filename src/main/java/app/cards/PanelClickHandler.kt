/*
 * Routes taps and long presses on purchase list rows to the purchase summary handler. kind decides
 * how the source adapter is read: kind 0 casts it to ContinuationListener and uses the position as
 * is. Other kinds cast it to BicycleSearchContinuation and first subtract the header's visible row
 * count. The item's type then picks the target: TicketWrapper rows go to the ticket callbacks with
 * their TicketSummaryPanel, TicketWrapper2 rows go to the purchase callbacks with their
 * PickupCodeSummaryPanel, and unknown types are logged. For non-zero kinds, suggestion items and
 * the inspection button are checked first and go straight to ListPurchasesFragment.
 */
package app.cards

import android.view.View
import app.cards.InvalidPurchasesAdapter as ContinuationListener
import app.cards.TicketListAdapter as BicycleSearchContinuation
import app.ticket4.SortKey as CardState
import app.ticket4.CollectionFactory
import app.logging.Logger
import app.model.TicketModel as PurchaseItem
import app.model.TicketWrapper
import app.model.TicketWrapper2
import summary.ComposeUpdater as SummaryClickListener
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.calvadex.mobile.activity.fragment.PurchaseSummaryListener
import no.calvadex.mobile.view.module.PickupCodeSummaryPanel
import no.calvadex.mobile.view.module.PurchaseSuggestionPanel
import no.calvadex.mobile.view.module.TicketSummaryPanel
import recycler.BaseViewHolder

open class PanelClickHandler(
    val source: BaseAdapter,
    handler: PurchaseSummaryListener,
    val kind: Int
) : CollectionFactory() {
    /**
     * Kept as SummaryClickListener for the plain callbacks. Branches that need variant or fragment
     * cast it back to PurchaseSummaryListener, which is the type the constructor takes.
     */
    val handler: SummaryClickListener = handler

    override fun onItemClick(position: Int, view: View, viewHolder: BaseViewHolder) {
        val h = handler
        val adapter = source

        when (kind) {
            0 -> {
                val position1 = position
                // Negative positions are ignored, and so are a null item and a view without a
                // matching summary panel.
                if (position1 >= 0) {
                    val item = (adapter as ContinuationListener).getItem(position1) as PurchaseItem? ?: return
                    if (item is TicketWrapper) {
                        TicketSummaryPanel.fromView(view)?.also {
                            h.onTicketClick(item, it)
                        }
                    } else if (item is TicketWrapper2) {
                        PickupCodeSummaryPanel.fromView(view)?.also {
                            h.onPurchaseClick(item, it)
                        }
                    } else {
                        Logger.log(ContinuationListener.TAG, "Unknown onClick on $item")
                    }
                }
            }
            else -> {
                if (position >= 0) {
                    // Positions count header rows, so the header's visible count is subtracted:
                    // with one visible header row, position 3 reads item 2.
                    val ad = adapter as BicycleSearchContinuation

                    (ad.getItem(position - ad.header.visibleCount) as PurchaseItem?)?.also { item ->
                        when {
                            // The sort key is checked before the item type, so a suggestion never
                            // reaches the ticket or purchase callbacks, whatever its class.
                            item.sortKey == CardState.SUGGESTIONS -> {
                                // The suggestion panel is the clicked view's parent, not the view
                                // itself, and the click is forwarded to the fragment only when the
                                // listener's variant is not 0.
                                view.parent.let { parent ->
                                    (parent as? PurchaseSuggestionPanel)?.also {
                                        val listener = h as PurchaseSummaryListener
                                        when (listener.variant) {
                                            0 -> {
                                            }
                                            else -> {
                                                (listener.fragment as ListPurchasesFragment).onClick(item, it)
                                                Unit
                                            }
                                        }
                                    }
                                }
                            }
                            item is TicketWrapper -> {
                                // The ticket panel is found from the view three parents above the
                                // inspection button, and the dialog opens only for variant 1;
                                // other variants do nothing.
                                if (view.id == R.id.inspection_btn) {
                                    (view.parent.parent.parent as View).run {
                                        TicketSummaryPanel.fromView(this)?.also {
                                            val listener = h as PurchaseSummaryListener
                                            when (listener.variant) {
                                                1 -> (listener.fragment as ListPurchasesFragment).displayInspectionDialog(
                                                    item
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    TicketSummaryPanel.fromView(view)?.also {
                                        h.onTicketClick(item, it)
                                    }
                                }
                            }
                            item is TicketWrapper2 -> {
                                PickupCodeSummaryPanel.fromView(view)?.also {
                                    h.onPurchaseClick(item, it)
                                }
                            }
                            else -> Logger.log(
                                BicycleSearchContinuation.TAG,
                                "Unknown onClick on $item"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same casts, position offset and check order as onItemClick. Returns whether the
     * press was handled: the handler's result, or false for negative positions, null items,
     * missing panels and unknown types.
     */
    override fun onItemLongClick(
        position: Int,
        view: View,
        viewHolder: BaseViewHolder
    ): Boolean {
        val h = handler
        val adapter = source

        return when (kind) {
            0 -> {
                if (position >= 0) {
                    ((adapter as ContinuationListener).getItem(position) as PurchaseItem?)?.let { item ->
                        when {
                            item is TicketWrapper -> {
                                // When the view has no TicketSummaryPanel, the press is reported
                                // as not handled.
                                TicketSummaryPanel.fromView(view)?.let {
                                    h.onTicketLongClick(item, it)
                                } ?: false
                            }
                            item is TicketWrapper2 -> {
                                PickupCodeSummaryPanel.fromView(view)?.let {
                                    h.onPurchaseLongClick(item, it)
                                } ?: false
                            }
                            else -> {
                                Logger.log(
                                    ContinuationListener.TAG,
                                    "Unknown onLongClick on $item"
                                )
                                false
                            }
                        }
                    } ?: false
                } else {
                    false
                }
            }
            else -> {
                if (position >= 0) {
                    adapter as BicycleSearchContinuation

                    (adapter.getItem(position - adapter.header.visibleCount) as PurchaseItem?)?.let { item ->
                        when {
                            // Suggestions act on a long press only for variant 1, where showCAB's
                            // result becomes the return value; other variants, and a parent that
                            // is not a PurchaseSuggestionPanel, return false.
                            item.sortKey == CardState.SUGGESTIONS -> {
                                view.parent.let { parent ->
                                    (parent as? PurchaseSuggestionPanel)?.let {
                                        val listener = h as PurchaseSummaryListener
                                        when (listener.variant) {
                                            1 -> (listener.fragment as ListPurchasesFragment).showCAB(
                                                item,
                                                it
                                            )
                                            else -> false
                                        }
                                    } ?: false
                                }
                            }
                            item is TicketWrapper -> {
                                TicketSummaryPanel.fromView(view)?.let {
                                    h.onTicketLongClick(item, it)
                                } ?: false
                            }
                            item is TicketWrapper2 -> {
                                PickupCodeSummaryPanel.fromView(view)?.let {
                                    h.onPurchaseLongClick(item, it)
                                } ?: false
                            }
                            else -> {
                                Logger.log(
                                    BicycleSearchContinuation.TAG,
                                    "Unknown onLongClick on $item"
                                )
                                false
                            }
                        }
                    } ?: false
                } else {
                    false
                }
            }
        }
    }
}
