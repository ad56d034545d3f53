package drawables

import android.content.Context
import android.graphics.drawable.Drawable

/** The drawable [id] in [context]'s theme. */
fun drawableOf(id: Int, context: Context): Drawable? = loadDrawable(id, context)
