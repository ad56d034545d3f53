package models

import android.os.Bundle
import app.ticket2.SpecifiedDateTimes
import java.time.LocalDateTime

/**
 * What the date/time picker screen (PickDateActivity, J19) shows: its texts, the current start and
 * the allowed start range. Travels as a Bundle under [bundleKey]; the range stays with the sender.
 */
class PickDateData(
    @JvmField val title: String,
    @JvmField val dateLabel: String,
    @JvmField val timeLabel: String,
    @JvmField val tooLateMessage: String,
    @JvmField val confirmLabel: String,
    @JvmField val current: LocalDateTime,
    @JvmField val range: SpecifiedDateTimes?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putString("dateLabel", dateLabel)
        putString("timeLabel", timeLabel)
        putString("tooLate", tooLateMessage)
        putString("confirm", confirmLabel)
        putString("current", current.toString())
        range?.let {
            putString("earliest", it.earliestStart.toString())
            putString("latest", it.latestStart.toString())
        }
    }

    companion object {
        @JvmStatic
        fun bundleKey(): String = PickDateData::class.java.name
    }
}
