package viewutil

import android.content.Context
import java.time.LocalDateTime

/** [time] as the app's date text, with the time of day when [includeTime]. */
fun formatDateTime(time: LocalDateTime, context: Context, includeTime: Boolean): String =
    app.fragment.support.formatDateTime(time, context, includeTime)
