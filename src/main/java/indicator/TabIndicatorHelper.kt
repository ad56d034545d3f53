/*
 * Replaces a TabLayout's selected-tab indicator with a drawable that it owns and paints itself.
 * The helper installs the drawable once, when it is built. After that, callers style it through
 * the exposed paint and rounded flag. TabLayout then places the drawable under the selected tab by
 * setting its bounds.
 */
package indicator

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.google.android.material.tabs.TabLayout

/** Puts its own indicator [drawable] under the selected tab of [tabLayout]. */
class TabIndicatorHelper(tabLayout: TabLayout) {
    val drawable = IndicatorDrawable()

    init {
        // The indicator is installed as soon as the helper exists, so styling done afterwards
        // shows on the next redraw.
        tabLayout.setSelectedTabIndicator(drawable)
    }

    /** A bar in [paint]'s colour; [rounded] gives it round ends. */
    class IndicatorDrawable : Drawable() {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        var rounded = false
        var animated = false
        /**
         * This rectangle is reused on every draw, so no new RectF is allocated each frame.
         */
        private val rect = RectF()

        override fun draw(canvas: Canvas) {
            rect.set(bounds)
            // A radius of half the height makes semicircular ends; for example, a bar 6px high
            // gets a radius of 3, and 0 gives square corners.
            val radius = if (rounded) rect.height() / 2 else 0f
            canvas.drawRoundRect(rect, radius, radius, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
