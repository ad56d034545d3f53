package errors

/** A travel-planner error code (same class as app.error.AppError). */
typealias AppError = app.error.RuterError
