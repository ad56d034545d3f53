package app.common

/** A stored SQLite integer flag as a boolean: 0 is false, any other value true. */
fun intToBoolean(value: Int): Boolean = value != 0
