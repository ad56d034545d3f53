/*
 * Adapts FragmentViewBindingDelegate so it can be used as a property delegate on any owner type.
 * Each read is answered for the fragment given at construction, not for the owner the property
 * belongs to.
 */
package common

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import viewbinding.FragmentViewBindingDelegate

/** The view-binding delegate that common.fragmentDelegate makes (see viewbinding.FragmentViewBindingDelegate). */
class FragmentViewBinding<F : Any, T>(fragment: Fragment, viewBindingFactory: (View) -> T) : ReadOnlyProperty<F, T> {
    /**
     * The delegate is created once per property, so it keeps whatever binding it builds for its
     * fragment.
     */
    private val delegate = FragmentViewBindingDelegate(fragment, viewBindingFactory)

    /**
     * thisRef is ignored and the delegate's own fragment is passed in, so the owner F does not
     * have to be a Fragment.
     */
    override fun getValue(thisRef: F, property: KProperty<*>): T = delegate.getValue(delegate.fragment, property)
}
