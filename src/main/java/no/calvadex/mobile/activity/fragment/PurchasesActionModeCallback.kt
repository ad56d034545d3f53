/*
 * Drives a contextual action bar whose receiver and host are untyped and cast separately in each
 * case. In cases 0 and 1, receiver is the fragment and host a FragmentActivity. In the default
 * case, receiver is a LayoutInflater and host an array of TextView. Android calls
 * onCreateActionMode when the bar opens and onPrepareActionMode whenever the menu is refreshed. It
 * calls onActionItemClicked on taps and onDestroyActionMode on close. Case 1 pairs these calls:
 * swipe-to-delete is turned off on create and restored on destroy.
 */
package no.calvadex.mobile.activity.fragment

import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.actions2.ErrorDialogLambda
import menu.prepareMenu
import model.Purchase
import no.fylkestrafikk.tromsbillett.R
import app.util.AppGlobals

// caseIndex 0: invalid purchases list, 1: purchases list, otherwise only a contextual title.
class PurchasesActionModeCallback(private val caseIndex: Int, private val receiver: Any?, private val host: Any?) : ActionMode.Callback {
  /** The expired-purchases list's bar (case 0), as ListInvalidPurchasesFragment creates it. */
  constructor(receiver: ListInvalidPurchasesFragment, host: Any?) : this(0, receiver, host)

  /**
   * Returns true only when the tapped item belongs to this case's menu and was handled; false
   * reports the click as unhandled.
   */
  override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
    when (caseIndex) {
      0 -> {
        return if (item.itemId == R.id.menu_send_receipt) {
          (receiver as ListInvalidPurchasesFragment).onMenuSendReceiptClicked()
          true
        } else {
          false
        }
      }
      1 -> {
        return if (item.itemId == R.id.menu_delete) {
          (receiver as ListPurchasesFragment).onMenuDeleteClicked()
          true
        } else {
          false
        }
      }
      else -> {
        return false
      }
    }
  }
  
  override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
    when (caseIndex) {
      0 -> {
        mode.menuInflater.inflate(R.menu.list_purchases_invalid_cab_menu, menu)
        val activity = host as FragmentActivity?
        activity!!.window.decorView.postDelayed(DelayedHostAction(activity, 0), 50L)
        prepareMenu(menu, activity)
        AppGlobals.LOGGER.logEvent(ListInvalidPurchasesFragment.TAG, "CAB created", true)
        return true
      }
      1 -> {
        val fragment = receiver as ListPurchasesFragment?
        fragment!!.disableSwipeToDelete()
        mode.menuInflater.inflate(R.menu.list_purchases_suggestion_cab_menu, menu)
        val activity = host as FragmentActivity?
        activity!!.window.decorView.postDelayed(DelayedHostAction(activity, 1), 50L)
        prepareMenu(menu, activity)
        AppGlobals.LOGGER.logWithTrace(ListPurchasesFragment.TAG, "CAB created", fragmentTraceId = fragment.fragmentTraceId)
        return true
      }
      else -> {
        // In the default case, contextual_title's root must be a TextView, which then replaces the
        // bar's standard title with mode.title.
        val view = (receiver as LayoutInflater?)!!.inflate(R.layout.contextual_title, null)
        val titleView = view as TextView
        titleView.text = mode.title
        mode.customView = titleView
        // Only the first TextView's context is used, so the host array must be non-empty.
        val context = (host as Array<TextView>)[0].context
        prepareMenu(menu, context)
        return true
      }
    }
  }
  
  override fun onDestroyActionMode(mode: ActionMode) {
    when (caseIndex) {
      0 -> {
        (receiver as ListInvalidPurchasesFragment).disableCAB()
        AppGlobals.LOGGER.logEvent(ListInvalidPurchasesFragment.TAG, "CAB dismissed", true)
      }
      1 -> {
        val fragment = receiver as ListPurchasesFragment?
        fragment!!.enableSwipeToDelete()
        // After the selection ends, the filter is cleared and a list update is requested with an
        // ErrorDialogLambda bound to the host activity.
        fragment.pickPurchasesHandler
        .updateFilter(null)
        fragment.requestListUpdate(UpdateListRequest(true, 0L, ErrorDialogLambda(9, fragment, host as FragmentActivity?), 14))
      }
      else -> {
      }
    }
  }
  
  override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
    if (caseIndex == 0) {
      // For invalid purchases, the delete item is always hidden.
      val deleteMenuItem = menu.findItem(R.id.menu_delete)
      if (deleteMenuItem != null) {
        deleteMenuItem.isVisible = false
      }
      val sendReceiptMenuItem = menu.findItem(R.id.menu_send_receipt)
      if (sendReceiptMenuItem != null) {
        val fragment = receiver as ListInvalidPurchasesFragment?
        sendReceiptMenuItem.isVisible = !fragment!!.invalidPurchasesViewModel.selectedPurchases.isEmpty() && !fragment.invalidPurchasesViewModel.selectedPurchases.isEmpty() && fragment.invalidPurchasesViewModel.selectedPurchases.any(Purchase::isTransferable)
      }
      val fragment = receiver as ListInvalidPurchasesFragment?
      mode.title = if (fragment!!.invalidPurchasesViewModel.selectedPurchases.isEmpty()) "" else fragment.invalidPurchasesViewModel.selectedPurchases.size.toString()
      return true
    } else if (caseIndex == 1) {
      val fragment = receiver as ListPurchasesFragment?
      val hasSelections = fragment!!.pickPurchasesHandler.selectionState.selectedPurchases.isNotEmpty()
      val deleteMenuItem = menu.findItem(R.id.menu_delete)
      if (deleteMenuItem != null) {
        deleteMenuItem.isVisible = hasSelections
      }
      val sendReceiptMenuItem = menu.findItem(R.id.menu_send_receipt)
      if (sendReceiptMenuItem != null) {
        val fragment = receiver as ListPurchasesFragment?
        sendReceiptMenuItem.isVisible = !fragment!!.pickPurchasesHandler.selectionState.selectedPurchases.isEmpty() && fragment.pickPurchasesHandler.selectionState.selectedPurchases.all(Purchase::isTransferable)
      }
      return true
    }
    // The default case changes nothing, so it reports false.
    return false
  }
}
