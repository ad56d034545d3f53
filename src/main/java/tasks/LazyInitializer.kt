/*
 * Runs a callback chosen by kind when invoked; any kind other than 22 throws
 * IllegalArgumentException.
 */
package tasks

import kotlin.jvm.internal.Ref
import no.calvadex.mobile.activity.fragment.UpdateListRequest

/**
 * A callback chosen by kind. Kind 22: runs the callback of the UpdateListRequest the holder
 * holds when it is called (the purchase list's request, handed on by ListPurchasesObserver).
 */
class LazyInitializer(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val request = (target as Ref.ObjectRef<*>).element as UpdateListRequest
                request.callback.invoke()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
