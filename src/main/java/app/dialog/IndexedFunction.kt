/*
 * Provides a context lazily: invoking it casts the target to a ViewBinding and returns its root
 * view's context for kinds 16 to 18. Any other kind throws IllegalArgumentException, and the cast
 * throws if the target is not a binding.
 */
package app.dialog

import androidx.viewbinding.ViewBinding

/**
 * The stage rows' lazy context (kinds 16 foot, 17 from, 18 intermediate): the context of the
 * row binding's root view, read on first use.
 */
class IndexedFunction(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        16, 17, 18 -> (target as ViewBinding).root.context
        else -> throw IllegalArgumentException("kind $kind")
    }
}
