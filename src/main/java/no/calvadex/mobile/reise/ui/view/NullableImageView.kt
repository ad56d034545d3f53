/*
 * An ImageView whose visibility follows only the resource passed to setImageResource; setting an
 * image by drawable or bitmap leaves visibility unchanged.
 */
package no.calvadex.mobile.reise.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * The image counterpart of [NullableTextView]: resource 0 hides the view completely, any other
 * resource shows it again.
 */
class NullableImageView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) : ImageView(
    context, set, 0
) {
    override fun setImageResource(resId: Int) {
        visibility = if (resId == 0) GONE else VISIBLE
        super.setImageResource(resId)
    }
}
