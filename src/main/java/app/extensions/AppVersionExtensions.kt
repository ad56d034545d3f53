/*
 * Reads the installed version name, compares dotted version strings part by part as numbers, and
 * converts dp to pixels.
 */
package app.extensions

import android.content.Context

/** The installed app's version name ("3.12.1"), empty when the package manager has none. */
fun Context.getAppVersion(): String =
    packageManager.getPackageInfo(packageName, 0).versionName ?: ""

/**
 * True when this version is older than [recommended], the version the backend last recommended
 * (compared number by number: "3.9" < "3.10"); false without a recommendation.
 */
fun String.isOlderVersionWarningThanHardWarning(recommended: String?): Boolean {
    if (recommended.isNullOrEmpty()) return false
    // Each part keeps only its leading digits, so "12-beta" counts as 12 and "rc" counts as 0.
    val mine = split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
    val theirs = recommended.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
    // The shorter list is padded with zeros, so "3.10" equals "3.10.0". For 3.9 against 3.10 the
    // parts first differ at index 1, where 9 < 10, which gives true.
    for (i in 0 until maxOf(mine.size, theirs.size)) {
        val a = mine.getOrElse(i) { 0 }
        val b = theirs.getOrElse(i) { 0 }
        if (a != b) return a < b
    }
    // Equal versions give false.
    return false
}

/** This many density-independent pixels, in pixels (a card's top padding). */
fun Int.resourceDimensionPx(context: Context): Int = app.util.dpToPx(this, context)
