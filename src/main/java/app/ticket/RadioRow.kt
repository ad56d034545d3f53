package app.ticket

import android.widget.RadioButton
import app.countdown.RowPlacement

/**
 * MinutesChoiceView's name for its radio row: RadioRowView (layout radio_row;
 * the row takes the tap, its radio button shows the text and the checked state).
 */
typealias RadioRow = RadioRowView

/** MinutesChoiceView's name for [RadioRowView.bind]: the row's background and separator by its place. */
fun RadioRowView.setPlacement(placement: RowPlacement) = bind(placement)

/** A MinutesChoiceView row's radio button with the minutes value it selects. */
class RadioOption(val button: RadioButton, val value: Int)
