package app.travel

import android.view.View

/**
 * MOVED from app.travel.ClickAdapter (kind 0, target WalkAdapter): a tap on the walk row hands its
 * holder to the adapter's callback (the results list's trip tap). Whoever brings the hub in deletes
 * kind 0 there.
 */
class WalkTapListener(private val kind: Int, private val target: Any, private val argument: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
                (target as WalkAdapter).callback.invoke(argument as TravelResultViewHolder)
    }
}
