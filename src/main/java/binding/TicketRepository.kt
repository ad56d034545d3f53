package binding

/** The ticket card's view binding, as TicketCardPanel names it (ActionRunnable kind 7 sets its clock). */
typealias TicketRepository = app.ui.binding.TicketCardBinding
