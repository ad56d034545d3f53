package te

import android.content.Context
import android.graphics.drawable.Drawable

/** A drawable (or colour) resource as a drawable (the same helper as app.viewutil.loadDrawable, under this package's name). */
fun getDrawableCompat(context: Context, id: Int): Drawable? = app.viewutil.loadDrawable(id, context)
