/*
 * Renders the single add-place row of the saved-places list with the AdapterDelegates library. It
 * claims positions holding an AddMyPlaceItem and builds a plain TextView in code instead of
 * inflating a layout. The text and click listener are set when the holder is made and the row
 * carries no data, so binding does nothing.
 */
package app.addplace

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.mobile.reise.model.entur.MyPlace
import no.fylkestrafikk.tromsbillett.R

/**
 * The "add a place" row after the saved places of the travel planner's list (an AddMyPlaceItem):
 * a tap reports no place to [onClick], which opens the place editor (or the too-many-places alert).
 */
class AddMyPlaceDelegate(private val onClick: (MyPlace?) -> Unit) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is AddMyPlaceItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        text.setText(R.string.my_places_add)
        // Converts 16 dp to pixels; at a density of 3.0 this is 48 px on every side.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        // The view is not inflated against the parent, so its full-width layout params have to be
        // set here.
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Passing null means there is no existing place to edit.
        text.setOnClickListener { onClick(null) }
        return object : RecyclerView.ViewHolder(text) {}
    }

    /**
     * Left empty because every add row looks the same and its listener was set in
     * onCreateViewHolder.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    }
}
