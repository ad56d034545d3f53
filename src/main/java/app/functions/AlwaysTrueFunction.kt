/*
 * One-argument function object that returns true whatever it is given.
 */
package app.functions

import kotlin.jvm.internal.Lambda

internal object AlwaysTrueFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(messageOrCallback: Any?): Any? {
        return true
    }
}
