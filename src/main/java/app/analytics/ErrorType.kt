package app.analytics

/** The ticket operations' name for update.OnUpdateAction: what the screen does after a successful operation. */
typealias ErrorType = update.OnUpdateAction
