package app.travel.ui

import android.content.Context
import android.view.View

/**
 * Kind 12 of app.callbacks.DispatchLambda (moved here, see left-out.md): the long press of a
 * trip-proposal card, run on the main thread by LongPressTimerTask.
 */
class LongPressAction(@JvmField val target: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Context
        (target as View).performLongClick()
        Unit
    }
}
