package no.calvadex.mobile.activity.fragment

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import menu.prepareMenu
import model.Purchase
import no.fylkestrafikk.tromsbillett.R
import app.util.AppGlobals

/**
 * The expired-purchases list's contextual action bar: PurchasesActionModeCallback's caseIndex 0,
 * moved here whole (see left-out.md); receiver is the ListInvalidPurchasesFragment, host its activity.
 */
class InvalidPurchasesActionModeCallback(private val receiver: Any?, private val host: Any?) : ActionMode.Callback {
  override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_send_receipt) {
          (receiver as ListInvalidPurchasesFragment).onMenuSendReceiptClicked()
          true
        } else {
          false
        }
  }

  override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.list_purchases_invalid_cab_menu, menu)
        val activity = host as FragmentActivity?
        activity!!.window.decorView.postDelayed(DelayedHostAction(activity, 0), 50L)
        prepareMenu(menu, activity)
        AppGlobals.LOGGER.logEvent(ListInvalidPurchasesFragment.TAG, "CAB created", true)
        return true
  }

  override fun onDestroyActionMode(mode: ActionMode) {
        (receiver as ListInvalidPurchasesFragment).disableCAB()
        AppGlobals.LOGGER.logEvent(ListInvalidPurchasesFragment.TAG, "CAB dismissed", true)
  }

  override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
      val deleteMenuItem = menu.findItem(R.id.menu_delete)
      if (deleteMenuItem != null) {
        // The delete action is always hidden for invalid purchases.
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
  }
}
