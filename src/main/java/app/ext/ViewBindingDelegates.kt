package app.ext

import android.view.View
import androidx.fragment.app.Fragment
import viewbinding.FragmentViewBindingDelegate

// The fragment view-binding delegate under the names this package's callers import (see viewbinding.FragmentViewBindingDelegate).

fun <T> Fragment.fragmentDelegate(factory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, factory)

/** The ticket machine's binding (its binder is a function reference typed (View) -> Any?). */
fun Fragment.fragmentDelegate(binder: no.calvadex.mobile.activity.fragment.TicketMachineFragmentBinder): FragmentViewBindingDelegate<app.ui.binding.ButtonTextBinding> =
    FragmentViewBindingDelegate(this) { binder.invoke(it) }

/** The launcher screen's binding (its binder is a functions.Callback, typed Any? -> Any?). */
fun Fragment.fragmentDelegate(binder: no.calvadex.mobile.activity.fragment.ThirdPartyLauncherBinder): FragmentViewBindingDelegate<app.ui.binding.ThirdPartyLauncherFragmentBinding> =
    FragmentViewBindingDelegate(this) { binder.invoke(it) }
