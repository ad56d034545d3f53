/*
 * Pickup-code screen helpers: hiding the keyboard, a synchronous int preference write, and a
 * binding delegate whose factory casts its binder's result to EnterPickupCodeFragmentBinding.
 */
package extensions

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.ui.binding.EnterPickupCodeFragmentBinding
import no.calvadex.mobile.activity.fragment.EnterPickupCodeFragmentBinder
import viewbinding.FragmentViewBindingDelegate

/** Hides the soft keyboard shown for [view]'s window. */
fun hideKeyboard(view: View) {
    // The safe cast and safe call make this a no-op when the service is not available.
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // Flags 0 hides the keyboard even when it was shown explicitly.
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Stores one int setting at once (commit), so the next check reads it. */
fun putIntPref(preferences: SharedPreferences, key: String, value: Int) {
    preferences.edit().putInt(key, value).commit()
}

/** The pickup-code screen's binding, made by its binder from the fragment's view. */
fun Fragment.fragmentDelegate(binder: EnterPickupCodeFragmentBinder): FragmentViewBindingDelegate<EnterPickupCodeFragmentBinding> =
    fragmentDelegate { view -> binder.invoke(view) as EnterPickupCodeFragmentBinding }
