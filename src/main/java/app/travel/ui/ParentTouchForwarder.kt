package app.travel.ui

import android.view.MotionEvent
import android.view.View

class ParentTouchForwarder : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Hands the event to the grandparent, shifted by the view's and its parent's offsets.
        val owner = view.parent.parent as View
        // Changes the event's coordinates in place, so later handlers see the shifted location.
        event.offsetLocation(view.x, (view.parent as View).y + view.y)
        return owner.onTouchEvent(event)
    }
}
