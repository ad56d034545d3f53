package buyticket

/** The name app.dialog.DeferredAction gives the trip's buy-row delegate (kind 15) (p2, session 13). */
typealias BuyTicketModule = mividor.ui.MiviDorComposeDelegate
