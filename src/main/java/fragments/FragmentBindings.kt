package fragments

import android.view.View
import androidx.fragment.app.Fragment
import common.isFragmentReady as ready
import viewbinding.FragmentViewBindingDelegate

// The fragment helpers under the names the restore list imports.

/** The view binding of a fragment with one root view (viewbinding.FragmentViewBindingDelegate). */
fun <T> Fragment.fragmentSingleViewBinding(factory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, factory)

/** True while the fragment is added with a view (common's Fragment.isFragmentReady). */
fun Fragment.isFragmentReady(): Boolean = ready()
