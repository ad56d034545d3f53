/*
 * Wraps the place_item layout binding for one saved-place row. Construction gives the row
 * horizontal card margins, hides the action image and centres the icon. It also installs the click
 * listener, which forwards the bound item to the delegate's handler.
 */
package myplace

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.binding.PlaceItemBinding
import no.fylkestrafikk.tromsbillett.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder
import app.util.resourceDimensionPx

class MyPlaceViewHolder(delegate: MyPlaceDelegate, view: View) : BaseViewHolder(view) {
    val binding = PlaceItemBinding.bind(view)
    var item: MyPlaceDefinedItem? = null

    init {
        // The cast assumes the parent supplied margin-capable params. RecyclerView.LayoutParams
        // extends MarginLayoutParams, so this holds for rows inflated into a RecyclerView.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        val margin = resourceDimensionPx(R.dimen.card_view_margin, view.context)
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        // Before the first bind, item is null and a click does nothing.
        view.setOnClickListener { item?.let { delegate.handler(it) } }

        binding.actionImage.visibility = View.GONE

        (binding.transportTypesIcon as ImageView).scaleType = ImageView.ScaleType.CENTER
    }

    companion object {
        const val TYPE = 0
    }
}
