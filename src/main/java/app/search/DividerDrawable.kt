package app.search

import android.content.Context

/**
 * ContextValueLambda case 2, moved here: the theme's horizontal
 * divider drawable.
 */
class DividerDrawable(private val caseIndex: Int, private val context: Context) : () -> Any? {
    override fun invoke(): Any? {
        val styledAttributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.horizontalDivider))

        return try {
            styledAttributes.getDrawable(0)
        } finally {
            // The TypedArray is recycled even if getDrawable throws.
            styledAttributes.recycle()
        }
    }
}
