package screen

import android.content.Context
import android.content.res.Configuration

/** True on a large or extra-large screen (tablets). */
fun isLargeScreen(context: Context): Boolean =
    (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
