package text

import android.content.Context
import java.util.Locale

/** The text helpers the pickup-code confirm screen calls. */
object TextFormatting {
    /** A time in epoch milliseconds as the screens write it (app.util2.formatDateTime). */
    @JvmStatic
    fun formatDateTime(timeMs: Long, context: Context, includeDefiniteArticle: Boolean, includeDate: Boolean, includeYear: Boolean): String =
        app.util2.formatDateTime(timeMs, context, includeDefiniteArticle, includeDate, includeYear)

    /** The text with its first letter in upper case. */
    @JvmStatic
    fun capitalize(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
