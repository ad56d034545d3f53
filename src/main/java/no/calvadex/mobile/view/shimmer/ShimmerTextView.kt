/*
 * Hides the text behind an animated rounded background placeholder while content loads.
 * startShimmer stores the text, clears it and sets an already started ShimmerDrawable as
 * background. stopShimmer cancels the animation, removes the background and puts the stored text
 * back.
 */
package no.calvadex.mobile.view.shimmer

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import no.fylkestrafikk.tromsbillett.R
import shimmer.ShimmerDrawable
import shimmer.Shimmerable
import app.util.dpToPx

/**
 * Text view extension that supports Shimmer loading placeholder effect.
 */
class ShimmerTextView constructor(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs), Shimmerable {

    private var storedText: String = ""

    override fun isShimmerShowing() = background is ShimmerDrawable

    override fun startShimmer() {
        // Only a start with nothing stored captures the text, so a second start while shimmering
        // keeps the real text rather than the blank one. stopShimmer empties storedText so the
        // next start captures again.
        if (storedText.isEmpty()) {
            storedText = text.toString()
        }
        setText("")
        val cornerRadius = dpToPx(4, context)
        val fillColor = context.getColor(R.color.shimmer_base)
        val highlightColor = context.getColor(R.color.shimmer_highlight)
        val shimmerDrawable = ShimmerDrawable(cornerRadius, fillColor, highlightColor)
        shimmerDrawable.animator?.start()
        background = shimmerDrawable
    }

    override fun stopShimmer() {
        (background as? ShimmerDrawable)?.animator?.cancel()
        background = null
        setText(storedText)
        storedText = ""
    }
}
