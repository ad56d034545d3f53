package icons

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Icon lookups of the payment rows (FragmentDataCallback2's new-payment kind). */
object KeyUtils {
    /** The drawable of the icon resource [iconRes] in [context]'s theme. */
    @JvmStatic
    fun resolveIcon(iconRes: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, iconRes)
}
