/*
 * Gives every text view in the array the same fixed-width look; an empty array changes nothing.
 */
package views

import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.TextView

/** Text looks of the app's views. */
object ViewHelpers {
    /** Shows codes (a pickup code) in a fixed-width face with wide spacing, so they read character by character. */
    @JvmStatic
    fun applyTextStyle(inflater: LayoutInflater, textViews: Array<TextView>) {
        for (textView in textViews) {
            textView.typeface = Typeface.MONOSPACE
            // Letter spacing is in ems, so 0.1 adds a tenth of the text size between letters.
            textView.letterSpacing = 0.1f
        }
    }
}
