/*
 * One-key SharedPreferences setters that each open an editor, put one value and apply it; a null
 * string removes the key.
 */
package extensions

import android.content.SharedPreferences

/** Stores [value] under [key] (applied in the background). */
fun SharedPreferences.setString(key: String, value: String?) {
    edit().putString(key, value).apply()
}

/** Stores [value] under [key] (applied in the background). */
fun SharedPreferences.setBoolean(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}
