/*
 * A one-method contract for asking a view whether a load is still running.
 */
package widgets

/** A view that shows a running load. */
interface ProgressView {
    fun isInProgress(): Boolean
}
