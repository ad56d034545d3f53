/*
 * Returns the wrapped view's Context each time it is invoked; kind plays no part in the result.
 */
package app.bikes.ui

import android.view.View

/** The context of a Compose row's view, looked up on first use (the holders' ContextLazy). */
class ComposeContextProvider(private val view: View, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = view.context
}
