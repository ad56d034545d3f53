/*
 * After normal LinearLayout measurement, every visible child gets the tallest visible child's
 * measured height as its minimum height.
 */
package no.calvadex.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible

class SameHeightLinearLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val visibleChildren = children.filter { it.isVisible }
        // With no visible children there is nothing to equalise.
        val maxHeight = visibleChildren.maxOfOrNull { it.measuredHeight } ?: return

        for (childView in visibleChildren) {
            // Setting the minimum does not change this pass's measured sizes; it takes effect in a
            // later measure pass.
            childView.minimumHeight = maxHeight
        }
    }
}
