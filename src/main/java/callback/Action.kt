package callback

/** A step run when something finishes (the route card's row animations end with one). */
typealias Action = () -> Any
