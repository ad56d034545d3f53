/*
 * Formats a stage's two times, then toggles a strike-through flag and a second view's visibility
 * by comparing the formatted strings rather than the instants.
 */
@file:JvmName("TimeTextUtils")

package app.ticket4

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import datetime.DateTimeFormatUtils
import java.time.ZonedDateTime

/**
 * A stage's planned time in [timeView]; when the expected time is another minute, the planned time
 * is struck through and the expected time shows in [expectedView], else [expectedView] is hidden.
 */
fun setAimedExpectedTime(context: Context, timeView: TextView, expectedView: TextView, aimed: ZonedDateTime?, expected: ZonedDateTime?) {
    val aimedText = DateTimeFormatUtils.getMinuteHour(context, aimed)
    val expectedText = DateTimeFormatUtils.getMinuteHour(context, expected)
    timeView.text = aimedText
    // Comparing text means 10:05:10 and 10:05:50 count as equal. A null expected time always takes
    // the else branch, whatever the formatter returns for it.
    if (expected != null && expectedText != aimedText) {
        timeView.paintFlags = timeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        expectedView.text = expectedText
        expectedView.visibility = View.VISIBLE
    } else {
        // The flag is cleared explicitly, so a view that showed a delay earlier is reset.
        timeView.paintFlags = timeView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        expectedView.visibility = View.GONE
    }
}
