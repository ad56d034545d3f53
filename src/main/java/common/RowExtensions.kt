package common

import android.content.Context

/** This dimension resource's size in pixels. */
fun Int.resourceDimensionPx(context: Context): Int = app.util.resourceDimensionPx(this, context)

/** Has a screen reader say [text] (app.util2.announceForAccessibility). */
fun Context.announceForAccessibility(text: String) = app.util2.announceForAccessibility(this, text)
