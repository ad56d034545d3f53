package handler

/** An action that app.dialog.DeferredAction kind 7 runs for its side effect only (p2, session 13: from that call). */
fun interface ActionHandler {
    fun execute()
}
