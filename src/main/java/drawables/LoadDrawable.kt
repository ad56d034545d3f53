package drawables

import android.content.Context
import android.graphics.drawable.Drawable

/** The drawable [id] in [context]'s theme (the same helper as app.viewutil.loadDrawable, under this package's name). */
fun loadDrawable(id: Int, context: Context): Drawable? = app.viewutil.loadDrawable(id, context)
