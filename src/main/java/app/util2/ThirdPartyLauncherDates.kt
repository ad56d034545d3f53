package app.util2

import android.content.Context
import app.ticket2.DateTimeUtils

/** A time in epoch milliseconds as the launcher screen shows it (formatting.DateFormatter's text). */
fun formatDateTime(timeMs: Long, context: Context, includeDefiniteArticle: Boolean, includeDate: Boolean, includeYear: Boolean): String =
    formatting.DateFormatter.formatDateTime(DateTimeUtils.fromMillis(timeMs), context, includeDefiniteArticle, includeDate, includeYear)
