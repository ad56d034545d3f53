/*
 * Supplies a screen's view model through a ViewModelProvider scoped to the fragment, so repeated
 * get calls return the same instance while the fragment lives.
 */
package no.calvadex.mobile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import no.calvadex.mobile.controller.fragment.FragmentControllerBase

/**
 * Gives a screen its LocationViewModel (the location picker's stop/zone requests), made with the
 * application context and the screen's data store, kept for the screen's lifetime.
 */
class LocationViewModelProvider(private val fragment: FragmentControllerBase) {
    fun <T : ViewModel> get(modelClass: Class<T>): T {
        val context = fragment.requireContext().applicationContext
        val store = fragment.dataStoreManager
        // The factory ignores the requested class and always builds a LocationViewModel, so
        // modelClass must be that class or a supertype. The factory runs only when the store holds
        // no instance yet.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V = LocationViewModel(context, store) as V
        }
        return ViewModelProvider(fragment, factory).get(modelClass)
    }
}
