package drawables

import android.content.Context
import android.graphics.drawable.Drawable

/** The drawable [id] in [context]'s theme. */
fun drawableOf(id: Int, context: Context): Drawable? = loadDrawable(id, context)

/** The drawable of this resource id in [context]'s theme (FragmentDataCallback's `R.drawable.x.drawable(context)`). */
fun Int.drawable(context: Context): Drawable? = drawableOf(this, context)
