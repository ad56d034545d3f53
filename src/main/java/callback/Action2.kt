package callback

/** A step with no arguments (the purchase details card's change callback). */
typealias Action2 = () -> Unit
