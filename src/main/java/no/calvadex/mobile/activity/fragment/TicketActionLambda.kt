/*
 * Maps caseIndex to an action on ViewTicketFragment. Index 0 fetches the secure ticket with
 * TicketLoadLambda case 1, and indices above 2 fetch it with case 7. Index 1 runs setupOnResume
 * and index 2 opens the receipt.
 */
package no.calvadex.mobile.activity.fragment

class TicketActionLambda(private val fragment: ViewTicketFragment, private val caseIndex: Int) : () -> Unit {
  override fun invoke(): Unit = when (caseIndex) {
    0 -> {
      fragment.fetchSecureTicket(TicketLoadLambda(fragment, 1))
    }
    1 -> {
      fragment.setupOnResume.invoke()
    }
    2 -> {
      fragment.onReceiptClicked()
    }
    else -> {
      fragment.fetchSecureTicket(TicketLoadLambda(fragment, 7))
    }
  }
}
