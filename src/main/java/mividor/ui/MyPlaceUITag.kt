/*
 * Evaluated on every invoke, so it reads the binding's current root view instead of caching; any
 * kind other than 0 returns resources.
 */
package mividor.ui

import app.ui.binding.MarkerBinding

/** The expandable stage row's lazy values: kind 0 the row's context, kind 1 its resources. */
class MyPlaceUITag(private val binding: MarkerBinding, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> binding.rootView.context
        else -> binding.rootView.resources
    }
}
