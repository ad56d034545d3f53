package fragments

import android.view.View
import androidx.fragment.app.Fragment
import viewbinding.FragmentViewBindingDelegate

/** Fragment helpers the pickup-code screen names. */
object FragmentExtensions {
    /** The fragment's view binding, made from its view by [bind] and dropped with the view. */
    @JvmStatic
    fun <T> viewBinding(fragment: Fragment, bind: (View) -> T): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(fragment, bind)

    /** True while the fragment is added and has its view. */
    @JvmStatic
    fun isViewAlive(fragment: Fragment): Boolean = fragment.isAdded && fragment.view != null
}
