/*
 * A LiveData Observer that hands every value, null included, straight to the given function; kind
 * is stored but never read here.
 */
package no.calvadex.mobile.activity.fragment

import androidx.lifecycle.Observer

/**
 * A live-data observer that hands each value to [function] (ViewPickupCodeLoader's kind 6: the
 * pickup-code screen's observer). Only that kind is called in the tree.
 */
class FunctionObserver(@JvmField val kind: Int, private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
