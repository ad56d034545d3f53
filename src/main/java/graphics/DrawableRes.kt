package graphics

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** This drawable resource id as a drawable in [context]'s theme. */
fun Int.toDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, this)
