package service

/** The name app.dialog.DeferredAction gives the ticket widget's factory (kind 26). */
typealias WidgetHost = app.widget.TicketWidgetFactory
