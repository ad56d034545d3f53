/*
 * Supplies CreationExtras from a lazily resolved owner. It returns the owner's default extras when
 * the owner implements HasDefaultViewModelProviderFactory, and CreationExtras.Empty otherwise.
 */
package no.calvadex.mobile.activity.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
    val id: Int
) : () -> CreationExtras {

    fun defaultCreationExtras(): CreationExtras {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

    override fun invoke(): CreationExtras {
        return defaultCreationExtras()
    }
}
