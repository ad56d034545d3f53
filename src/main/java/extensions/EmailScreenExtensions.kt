/*
 * Email-screen helpers: a synchronous string write to shared preferences, a readiness check
 * forwarded to common.isFragmentReady, and a binding delegate whose factory calls the screen's
 * binder with the fragment's view.
 */
package extensions

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import app.ui.binding.CardBinding
import viewbinding.FragmentViewBindingDelegate
import no.calvadex.mobile.activity.fragment.EmailRegistrationBinder
import common.isFragmentReady as isReady

/** Stores one string setting at once (commit), so a screen that reads it next sees it. */
fun putStringPref(preferences: SharedPreferences, key: String, value: String?) {
    // commit writes on the calling thread before returning, unlike apply; a null value removes the
    // key.
    preferences.edit().putString(key, value).commit()
}

/** Whether the fragment is attached with its view (common.isFragmentReady). */
fun Fragment.isFragmentReady(): Boolean = isReady()

/** The email screen's binding, made by its binder from the fragment's view. */
fun Fragment.fragmentDelegate(binder: EmailRegistrationBinder): FragmentViewBindingDelegate<CardBinding> =
    fragmentDelegate { view -> binder.invoke(view) }
