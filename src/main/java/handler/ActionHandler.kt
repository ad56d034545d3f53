/*
 * A functional interface, so a Kotlin lambda can stand in for it.
 */
package handler

/** An action that app.dialog.DeferredAction kind 7 runs for its side effect only. */
fun interface ActionHandler {
    fun execute()
}
