package viewbinding

import android.view.View
import androidx.fragment.app.Fragment

// The fragment view-binding delegate under the names this package's callers import (see viewbinding.FragmentViewBindingDelegate).

fun <T> Fragment.fragmentDelegate(factory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, factory)

/** The same delegate under the name the ticket notification settings screen imports. */
fun <T> Fragment.fragmentBinding(factory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, factory)
