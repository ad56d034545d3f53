package app.model.json

/** Builds a NotificationOption with the server's names for its fields (OptionParser). */
fun NotificationOption(option: Int, text: String, selected: Int?, default: Int, minuteOptions: List<Int>): NotificationOption =
    NotificationOption(option, text, selected, default, minuteOptions as List<*>)
