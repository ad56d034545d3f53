/*
 * Lets a field's touches through: onTouch never consumes them, so the view's own handling runs.
 */
package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of a FormattedTextInput's fields (kind 2). What the missing original does with the
 * touch is not in the tree; the touch is passed on (not consumed), so the field takes focus and
 * places the cursor as usual.
 */
class TouchListener(val target: Any, val kind: Int) : View.OnTouchListener {
    /**
     * The lint suppression covers onTouch not calling performClick; the view still clicks itself
     * because the event is not consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
