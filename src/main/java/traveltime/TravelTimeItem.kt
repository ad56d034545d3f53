package traveltime

/** The results list's travel-time row (tapping it opens the time picker): app.ui.TimePickerItem. */
typealias TravelTimeItem = app.ui.TimePickerItem
