/*
 * It has one abstract method, so any no-argument lambda converts to it.
 */
package app.action

/**
 * A no-argument callback (the purchase modules' "something changed", a countdown's end). A fun
 * interface, so Kotlin passes a lambda and Java calls invoke().
 */
fun interface Action2 {
    fun invoke()
}
