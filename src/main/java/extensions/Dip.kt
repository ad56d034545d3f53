package extensions

import android.content.Context

/** This many dp in pixels for [context]'s screen density, truncated (as app.util.dpToPx). */
fun Int.dip(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()
