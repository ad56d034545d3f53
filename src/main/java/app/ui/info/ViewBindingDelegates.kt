/*
 * Gives fragments a view-binding delegate built from a view-to-binding factory, a check that the
 * fragment is added and has a view, and a one-call boolean preference write.
 */
package app.ui.info

import android.view.View
import androidx.fragment.app.Fragment
import viewbinding.FragmentViewBindingDelegate

// The fragment view-binding delegate under the names this package's callers import (see viewbinding.FragmentViewBindingDelegate).

fun <T> Fragment.fragmentDelegate(factory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, factory)

/** Whether the fragment is attached with its view (the new-password screen's checks). */
val Fragment.isFragmentReady: Boolean
    get() = isAdded && view != null

/** Stores one boolean setting at once (commit), as the new-password screen's biometric opt-in. */
fun putBooleanPref(preferences: android.content.SharedPreferences, key: String, value: Boolean) {
    // commit writes synchronously on the calling thread, and its success flag is dropped.
    preferences.edit().putBoolean(key, value).commit()
}
