/*
 * Shows an animated rounded placeholder in place of the image while content loads, then puts the
 * old image back. startShimmer saves the current drawable, installs a ShimmerDrawable and starts
 * its animator. stopShimmer cancels that animator and restores the saved drawable, so the two
 * calls are meant to alternate.
 */
package no.calvadex.mobile.view.shimmer

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import no.fylkestrafikk.tromsbillett.R
import shimmer.ShimmerDrawable
import shimmer.Shimmerable
import app.util.dpToPx

/**
 * Image view extension that supports Shimmer loading placeholder effect.
 */
class ShimmerImageView constructor(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs, 0), Shimmerable {

    /**
     * This is the drawable shown before the placeholder. If the view had none, stopShimmer leaves
     * the view empty.
     */
    private var previousDrawable: Drawable? = null

    override fun isShimmerShowing() = drawable is ShimmerDrawable

    override fun startShimmer() {
        previousDrawable = drawable
        val cornerRadius = dpToPx(4, context)
        val fillColor = context.getColor(R.color.shimmer_base)
        val highlightColor = context.getColor(R.color.shimmer_highlight)
        val shimmerDrawable = ShimmerDrawable(cornerRadius, fillColor, highlightColor)
        setImageDrawable(shimmerDrawable)
        (drawable as? ShimmerDrawable)?.animator?.start()
    }

    override fun stopShimmer() {
        (drawable as? ShimmerDrawable)?.animator?.cancel()
        setImageDrawable(previousDrawable)
    }
}
