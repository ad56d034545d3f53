package functions

/** A two-argument callback (from and to place); Kotlin callers' name for Function2. */
typealias ComposableLambda = (Any?, Any?) -> Unit

/** A no-argument callback; Kotlin callers' name for Function0. */
typealias Action2 = () -> Unit

/** A one-argument function object (the view-binding binders' type); Kotlin callers' name for Function1. */
typealias Callback = (Any?) -> Any?
