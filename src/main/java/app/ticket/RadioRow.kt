package app.ticket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import app.countdown.RowPlacement
import no.fylkestrafikk.tromsbillett.R

/**
 * One radio row of a MinutesChoiceView (layout radio_row): the radio button shows the text, the
 * whole row takes the tap, and the separator follows the row's place in its group.
 */
class RadioRow(context: Context) : LinearLayout(context) {
    val radioButton: RadioButton
    private val separator: View

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.radio_row, this, true)
        radioButton = findViewById<RadioButton>(R.id.radio_btn)!!
        separator = findViewById<View>(R.id.separator)!!
        // Each row's button gets its own id, so the rows of one view do not share the layout's id.
        radioButton.id = View.generateViewId()
        radioButton.isClickable = false
        isClickable = true
        isFocusable = true
    }

    fun setText(text: CharSequence) {
        radioButton.text = text
    }

    fun setPlacement(placement: RowPlacement) {
        separator.visibility = placement.separatorVisibility
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        radioButton.isEnabled = enabled
    }
}

/** A MinutesChoiceView row's radio button with the minutes value it selects. */
class RadioOption(val button: RadioButton, val value: Int)
