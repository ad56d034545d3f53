/*
 * A readiness property that forwards to common.isFragmentReady, and a one-key boolean write to
 * shared preferences.
 */
package extensions

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import common.isFragmentReady as fragmentReady

/** True while the fragment is added with a view (common.isFragmentReady as a property). */
val Fragment.isFragmentReady: Boolean
    get() = fragmentReady()

/** Stores [value] under [key] at once (apply). */
fun SharedPreferences.putBoolean(key: String, value: Boolean) {
    // apply changes the in-memory values at once and writes to disk in the background.
    edit().putBoolean(key, value).apply()
}
