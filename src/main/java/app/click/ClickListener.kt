/*
 * On a tap, passes the holder's current item to the adapter's search; when the holder has no item
 * the tap does nothing.
 */
package app.click

import android.view.View
import app.parcel.PreviousTravelAdapter
import app.parcel.PreviousTravelViewHolder

/** Kind 23: a tap on a previous-travel row hands its travel to the search screen. */
class ClickListener(
    private val kind: Int,
    private val adapterItem: PreviousTravelAdapter,
    private val holder: PreviousTravelViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.item?.let { adapterItem.search(it) }
    }
}
