/*
 * Builds a map marker that shows a start or end text label instead of an icon. It wraps one
 * marker-variant MarkerView; showLabel hides the image, fills and styles the text, then calls
 * updateBorder, whose requestLayout also applies the new text margins.
 */
package app.map.marker

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.MarkerBinding
import app.ui.info.dpToPx
import app.util2.getViewColor
import no.fylkestrafikk.tromsbillett.R

class MarkerLabel(context: Context) : LinearLayout(context, null, 0) {
    /**
     * Variant 0 gives a MarkerBinding, which the casts in showLabel rely on.
     */
    private val marker = MarkerView(0,context)

    init {
        addView(marker)
    }
    fun showLabel(isStart: Boolean, selected: Boolean) {
        (marker.binding as MarkerBinding).markerImage.visibility = GONE
        with( marker.binding.markerText) {
            setText( if (isStart) R.string.start else R.string.end)
            visibility = VISIBLE
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                val padding=dpToPx(5,marker.context)
                rightMargin = padding
                leftMargin = padding
            }
            setTextColor(getViewColor(marker,R.color.fixed_white))
        }

            // -1 is only the border colour for the unselected state; when selected, updateBorder
            // uses the separator colour.
            marker.updateBorder(
                getViewColor(marker,R.color.background_gray_dark),
                selected,
                -1
            )
    }
}
