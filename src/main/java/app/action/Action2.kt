package app.action

/** A no-argument callback (the purchase modules' "something changed"); Kotlin callers' name for Function0, as functions.Action2. */
typealias Action2 = () -> Unit
