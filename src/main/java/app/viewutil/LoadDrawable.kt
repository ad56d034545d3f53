package app.viewutil

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** A drawable resource loaded for [context]. */
fun loadDrawable(res: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, res)
