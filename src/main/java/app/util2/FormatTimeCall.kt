@file:JvmName("AppUtilsFormatTime")

package app.util2

import android.content.Context
import formatting.formatTime as formatTimeOf

/**
 * The call form `formatTime(millis, context, showTime, showWeekDay, showYear)` (app.callbacks.DispatchLambda
 * kind 21: a carnet consumption's start) of formatting.formatTime.
 */
fun formatTime(time: Long, context: Context, showTime: Boolean = true, showWeekDay: Boolean = false, showYear: Boolean = false): String =
    time.formatTimeOf(context, showTime, showWeekDay, showYear)
