/*
 * Resolves the lazy owner on first invoke and returns that owner's ViewModelStore on every call.
 */
package no.calvadex.mobile.activity.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>, val id: Int) : () -> ViewModelStore {

    fun viewModelStore(): ViewModelStore {
       return owner.value.viewModelStore
    }

    override fun invoke(): ViewModelStore {
        return viewModelStore()
    }
}
