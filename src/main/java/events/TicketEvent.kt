package events

/** The ticket actions the ticket screen reports (analytics). */
enum class TicketEvent { CARNET_CONSUME, CANCEL, CHANGE_START, START_NOW }
