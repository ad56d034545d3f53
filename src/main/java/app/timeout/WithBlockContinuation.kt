/*
 * Invokes block once in the caller's coroutine and returns when it finishes.
 */
package app.timeout

suspend fun executeWitBlock(block: suspend () -> Unit): Unit {
    return block.invoke()
}
