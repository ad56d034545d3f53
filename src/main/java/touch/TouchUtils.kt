/*
 * Tells a tap from a drag by comparing the finger's distance from its down point with the platform
 * touch slop.
 */
package touch

import android.view.View
import android.view.ViewConfiguration

/** Touch helpers of the travel list rows (press highlight, long press). */
object TouchUtils {

    /**
     * True while a finger that went down at (downX, downY) and is now at (x, y) has moved less than
     * the system touch slop of the view's context, so the gesture still counts as a tap.
     */
    @JvmStatic
    fun isWithinTouchSlop(v: View, downX: Float, downY: Float, x: Float, y: Float): Boolean {
        val slop = ViewConfiguration.get(v.context).scaledTouchSlop
        val dx = x - downX
        val dy = y - downY
        // Comparing squared distances avoids a square root. With a slop of 8, a move of (5, 6)
        // gives 61 < 64 and is still a tap, while (6, 6) gives 72 and is not.
        return dx * dx + dy * dy < slop.toFloat() * slop
    }
}
