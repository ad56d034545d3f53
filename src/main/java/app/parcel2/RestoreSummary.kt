package app.parcel2

/** The backend's restore answer (topic RECONSTRUCT): tickets moved, how many are valid, their refs. */
data class RestoreSummary(val totalTickets: Int, val validTickets: Int, val ticketRefs: List<String>)
