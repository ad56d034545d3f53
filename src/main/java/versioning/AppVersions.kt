/*
 * Reads the installed app's version code and name, and picks numbered parts out of a split version
 * string for comparison.
 */
package versioning

import android.content.Context
import android.content.pm.PackageManager
import app.common.Helpers

/** The installed app's version code (as the upgrade notes are keyed), 0 when unknown. */
fun versionCode(context: Context): Int = Helpers.versionCode(context).toInt()

/** The installed app's version name such as "3.12.1", "" when unknown. */
fun versionName(context: Context): String = try {
    // A package that is not found and a null version name both end as an empty string.
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
} catch (e: PackageManager.NameNotFoundException) {
    ""
}

/**
 * The number at [index] of a version split at its dots; a missing or non-numeric part counts as
 * 0, so "3.2" and "3.2.0" are the same version.
 */
fun versionNumberAt(index: Int, parts: List<String>): Int = parts.getOrNull(index)?.trim()?.toIntOrNull() ?: 0
