/*
 * Casts the delivered value to SecureTicket, throwing ClassCastException for any other type, and
 * dispatches on caseIndex. Most cases hand loadingCAB a TicketRedrawLambda with the ticket and the
 * next index: 0 to 1 up to 4 to 5, 6 stays 6, and the default uses 7. Cases 3 and 5 may also show
 * the inspection dialog.
 */
package no.calvadex.mobile.activity.fragment

import extensions.isFragmentReady as isValid
import app.model.SecureTicket
import purchase.FetchTicketReason as TicketUpdateReason
import messages.AfterRefreshAction as AfterUpdateAction
import ui.loadingCAB

class TicketLoadLambda(private val fragment: ViewTicketFragment, private val caseIndex: Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    handleTicket(p1 as SecureTicket)
  }
  
  fun handleTicket(p1: SecureTicket) {
    when (caseIndex) {
      0 -> {
        fragment.binding.contentContainer.loadingCAB(TicketRedrawLambda(fragment, p1, 1))
      }
      1 -> {
        fragment.binding.contentContainer.loadingCAB(TicketRedrawLambda(fragment, p1, 2))
      }
      2 -> {
        fragment.binding.contentContainer.loadingCAB(TicketRedrawLambda(fragment, p1, 3))
      }
      3 -> {
        fragment.binding.contentContainer.loadingCAB(TicketRedrawLambda(fragment, p1, 4))
        // The dialog is requested right after loadingCAB is called with the redraw.
        fragment.displayInspectionDialog(p1)
      }
      4 -> {
        fragment.binding.contentContainer.loadingCAB(TicketRedrawLambda(fragment, p1, 5))
      }
      5 -> {
        // When the daily update check returns false, the dialog is shown at once. When it returns
        // true, it is not shown here, and DISPLAY_INSPECTION_DIALOG is passed to that call
        // instead.
        if (!fragment.doDailyUpdateIfNecessary(p1, AfterUpdateAction.DISPLAY_INSPECTION_DIALOG, TicketUpdateReason.UPDATE_TICKET_ON_VIEW_CREATED)) {
          fragment.displayInspectionDialog(p1)
        }
      }
      6 -> {
        fragment.binding.contentContainer.loadingCAB(TicketRedrawLambda(fragment, p1, 6))
      }
      else -> {
        // If isValid fails, nothing is redrawn and the intent extra is left in place.
        if (isValid(fragment)) {
          fragment.binding.contentContainer.loadingCAB(TicketRedrawLambda(fragment, p1, 7))
          
          // The launching intent may ask once for the inspection dialog.
          val DID_EXTRA = "did"
          val activity = fragment.activity
          if (activity != null) {
            val intent = activity.intent
            if (intent != null && intent.getBooleanExtra(DID_EXTRA, false)) {
              // Removing the extra first means a later run of this case on the same activity reads
              // it as false.
              fragment.activity?.intent?.removeExtra(DID_EXTRA)
              fragment.displayInspectionDialog(p1)
            }
          }
        }
      }
    }
  }
}
