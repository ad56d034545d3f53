package extensions

import androidx.fragment.app.Fragment
import app.model.TicketWrapper
import ticketstatus.TicketTimeStatus

/** The ticket's state now . */
fun TicketWrapper.currentTimeStatus(): TicketTimeStatus = TicketTimeStatus.of(computeStatus(System.currentTimeMillis()))

/** True while the fragment is added and has its view, so its binding may be read. */
fun Fragment.isUiReady(): Boolean = isAdded && view != null && activity != null
