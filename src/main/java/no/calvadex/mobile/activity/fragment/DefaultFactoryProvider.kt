/*
 * Supplies a ViewModel factory by resolving the lazy store owner on each call, preferring that
 * owner's default factory when it offers a non-null one and otherwise falling back to the owning
 * fragment's default factory.
 */
package no.calvadex.mobile.activity.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(private val owner: Fragment, private val viewModelLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val value = viewModelLazy.value
        if (value is HasDefaultViewModelProviderFactory) {
            value.defaultViewModelProviderFactory?.let { return it }
        }
        return owner.defaultViewModelProviderFactory
    }
}
