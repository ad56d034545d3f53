package events

/** Where an inspection view was opened from (analytics). */
enum class InspectionSource { TICKET, WIDGET, NOTIFICATION }
