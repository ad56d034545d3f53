package app.notifications

/** The settings rows' blocked-channel click (kinds 0 tickets, 1 payment references, 2 the sticky ticket). */
typealias ActionHandler = HelpLinkClickListener
