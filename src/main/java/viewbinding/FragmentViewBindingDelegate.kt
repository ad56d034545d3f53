/*
 * Builds a fragment's view binding lazily and caches it in the binding field, which a lifecycle
 * observer registered at construction clears again. getValue returns the cached binding first;
 * only otherwise does it check the view lifecycle and bind requireView().
 */
package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import no.calvadex.mobile.util.extension.`FragmentViewBindingDelegate$1`

/**
 * A delegate to access a fragment's view binding: the binding is made from the fragment's view on
 * first use and dropped when that view is destroyed, since a fragment can outlive its views
 * (the observers in no.calvadex.mobile.util.extension.FragmentViewBindingDelegate$1 watch the views).
 */
class FragmentViewBindingDelegate<T>(
    @JvmField val fragment: Fragment,
    @JvmField val viewBindingFactory: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {

    @JvmField
    var binding: T? = null

    init {
        // The app's own observers: they subscribe to the view lifecycle owners between the
        // fragment's onCreate and onDestroy, and drop the binding when each view is destroyed.
        fragment.lifecycle.addObserver(`FragmentViewBindingDelegate$1`(this))
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A cached binding is returned without any lifecycle check, so it has to be cleared when
        // its view goes away.
        binding?.let { return it }
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // The check fails only in the DESTROYED state, the one state below INITIALIZED.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }
        // The new binding is stored, so later reads on the same view skip the factory.
        return viewBindingFactory(thisRef.requireView()).also { binding = it }
    }
}

/** The view binding of this fragment's view, made by [factory] (for example XBinding::bind). */
fun <T> Fragment.viewBinding(factory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, factory)
