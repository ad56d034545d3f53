/*
 * Fragment and preference shortcuts; storeInt uses apply, which updates the in-memory preferences
 * at once and writes to disk in the background.
 */
package ktx

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import common.isFragmentReady as fragmentReady

/** True while the fragment is added with a view. */
val Fragment.isFragmentReady: Boolean
    get() = fragmentReady()

/** Stores [value] under [key] at once. */
fun SharedPreferences.storeInt(key: String, value: Int) {
    edit().putInt(key, value).apply()
}
