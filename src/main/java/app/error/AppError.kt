package app.error

/** An error code of a travel-planner row (the Kotlin callers' name for RuterError). */
typealias AppError = RuterError
