package actions

import logging.Logger
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.calvadex.mobile.activity.fragment.UpdateListRequest
import no.fylkestrafikk.tromsbillett.R
import views.ViewHelper

/**
 * The Tickets tab's action-mode follow-ups: app.ui.actions2.ErrorDialogLambda kinds 8 (purchases
 * deleted: snackbar with undo) and 9 (action mode closed), MOVED here verbatim (the hub is listed;
 * whoever brings it in deletes its cases 8 and 9 and points the callers back). FragmentActionCallback
 * names this class; PurchasesActionModeCallback imports it as ErrorDialogLambda. Mends:
 * updateSelection -> updateFilter, selectionAdapter.selectedItems -> selectionState.items (the
 * controller's names), ViewHelper -> views.ViewHelper.
 */
class FragmentListAction(
    @JvmField
    val kind: Int,
    @JvmField
    val first: Any?,
    @JvmField
    val second: Any?
) : () -> Any? {

    override fun invoke(): Any? = run { runAction() }

    fun runAction() {
        when (kind) {
            8 -> {
                (first as ListPurchasesFragment).let { fragment ->
                    fragment.pickPurchasesHandler.let {
                        // Action mode is finished and the selection cleared before anything else,
                        // whether the user is in action mode or not.
                        if (it.isInActionMode()) {
                            it.updateFilter(null)
                            it.actionMode?.finish()
                            it.actionMode = null
                            it.selectionState.items.clear()
                        }
                    }
                    // The same list is shown in the count and passed to restoreItems when undo is
                    // tapped.
                    val list = second as List<*>
                    val quantityString = fragment.resources.getQuantityString(
                        R.plurals.quick_purchases_deleted, list.size, list.size
                    )
                    // 5000 is a duration in milliseconds; without an anchor view no snackbar and
                    // no undo is offered.
                    val snackbar = ViewHelper.makeSnackbar(quantityString, fragment, 5000)
                    if (snackbar != null) {
                        snackbar.setAction(R.string.undo) { fragment.restoreItems(list) }
                        fragment.fragmentSnackbar.show(snackbar)
                    }
                }
            }
            else -> {
                (this.first as ListPurchasesFragment).let {
                    it.pickPurchasesHandler.let { handler1 ->
                        if (handler1.isInActionMode()) {
                            handler1.updateFilter(null)
                            handler1.actionMode?.finish()
                            handler1.actionMode = null
                            handler1.selectionState.items.clear()
                        }
                    }
                    (this.second as? MainActivity)?.updateBottomBarVisibility(true)
                    // A fresh request reloads the list once the action mode is closed.
                    it.requestListUpdate(UpdateListRequest())
                    Logger.log(ListPurchasesFragment.TAG, "CAB dismissed", traceId = it.fragmentTraceId)
                }
            }
        }
    }
}
