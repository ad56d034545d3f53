/*
 * Makes a checked text row that uses the theme's single-choice indicator as its check mark and
 * takes its background from its place in a group.
 */
package widget

import android.content.Context
import androidx.appcompat.widget.AppCompatCheckedTextView
import app.countdown.RowPlacement

/**
 * A row of the payment picker's saved cards (FragmentDataCallback2 kind 2): the card's text, a check
 * mark when it is the current choice, and the background of its place in the group.
 */
class TicketRow(context: Context) : AppCompatCheckedTextView(context) {
    init {
        // The attribute is read from the context's theme; recycle releases the typed array once
        // the drawable is taken.
        val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.listChoiceIndicatorSingle))
        checkMarkDrawable = attrs.getDrawable(0)
        attrs.recycle()
    }

    fun applyRowPlacement(rowPlacement: RowPlacement) {
        setBackgroundResource(rowPlacement.backgroundRes)
    }
}
