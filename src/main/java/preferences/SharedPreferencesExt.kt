/*
 * SharedPreferences extensions that gather writes in one editor and commit them with apply.
 */
package preferences

import android.content.SharedPreferences

/** Stores one string value (written asynchronously). */
fun SharedPreferences.putStringPref(key: String, value: String) {
    edit().putString(key, value).apply()
}

/** Removes the named values in one edit (written asynchronously). */
fun SharedPreferences.removePreferences(vararg names: String) {
    // All removals share one editor, so a single apply writes them together; no names gives an
    // empty edit.
    edit().apply {
        for (name in names) {
            remove(name)
        }
    }.apply()
}
