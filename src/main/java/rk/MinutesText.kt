package rk

import android.content.res.Resources
import app.text.formatMinutes as formatMinutesText

/** The receiver minutes as a label ("15 minutter før"), as app.text.formatMinutes words it. */
fun Int.formatMinutes(before: String, after: String, resources: Resources): String? = formatMinutesText(this, before, after, resources)
