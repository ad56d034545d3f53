@file:JvmName("InfoPageTicketsKt")

package common

import app.model.TicketWrapper
import app.model.status.TicketStatus

// Part of InfoPageUiKt.kt (an R8-merged file), held apart while app.model.TicketWrapper is listed:
// when it compiles, move these lines back into InfoPageUiKt.kt (Java callers reach this function
// as InfoPageUiKt.getTicketStatus).

@JvmName("getTicketStatus")
fun TicketWrapper.getCurrentTime(): TicketStatus {
  val currentTimeMillis = System.currentTimeMillis()
  // Status is computed against the wall clock at call time, so a device clock change alters the
  // result.
  val computeStatus = this.computeStatus(currentTimeMillis)
  return computeStatus
}
