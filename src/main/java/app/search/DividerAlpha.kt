package app.search

import android.graphics.drawable.Drawable

/**
 * DeferredAction kind 9, moved here (that hub is still listed): the alpha of the decoration's
 * divider drawable, or null without one.
 */
class DividerAlpha(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = ((target as CardItemDecoration).dividerDrawable.value as Drawable?)?.alpha
}
