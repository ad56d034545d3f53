/*
 * Writes one string preference; apply() returns before the value reaches disk.
 */
package app.ext

import android.content.SharedPreferences

/** Stores one string value (written asynchronously). */
fun SharedPreferences.putStringPref(key: String, value: String) {
    edit().putString(key, value).apply()
}
