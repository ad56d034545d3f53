package buyticket

/** The name app.dialog.DeferredAction gives the trip's buy-row delegate (kind 15). */
typealias BuyTicketModule = mividor.ui.MiviDorComposeDelegate
