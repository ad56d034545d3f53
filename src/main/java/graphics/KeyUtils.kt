package graphics

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Drawable resources by id. */
object KeyUtils {
    /** The drawable [id] for [context]'s theme, or null when it can't be loaded. */
    @JvmStatic
    fun getDrawable(id: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, id)
}
