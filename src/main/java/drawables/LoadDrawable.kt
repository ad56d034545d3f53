package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The drawable [id] in [context]'s theme. */
fun loadDrawable(id: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, id)
