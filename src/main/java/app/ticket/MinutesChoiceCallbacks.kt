/*
 * Callback interfaces of the minutes-choice view. One reports the switch and the chosen minutes,
 * the other reports the switch and the chosen row index.
 */
package app.ticket

/** A row that can show that its change is being saved (the request's progress row). */
typealias ProgressView = ListRow

/** What a MinutesChoiceView tells its screen: the main switch was tapped, or a minutes row was picked. */
interface FavoriteLinesCallback {
    fun onSwitchChanged(checked: Boolean)
    fun onMinutesSelected(minutes: Int)
}

/** The payment card screen's listener of a MinutesChoiceView (PaymentNotificationSwitchListener). */
interface SwitchListener {
    fun onChecked(checked: Boolean)
    fun onSelected(index: Int)
}
