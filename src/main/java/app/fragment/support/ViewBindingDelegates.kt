package app.fragment.support

import android.view.View
import androidx.fragment.app.Fragment
import viewbinding.FragmentViewBindingDelegate

// The fragment view-binding delegate under the names this package's callers import (see viewbinding.FragmentViewBindingDelegate).

fun <T> Fragment.fragmentDelegate(factory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, factory)
